/*
 * Checks an arrived answer for an intercept model and, when one is present, hands it to
 * ServingInterceptUtil together with the launcher's top page for display.
 */
package com.peltelin.driver.order_serving.serving.util;

import com.didi.sdk.business.api.LauncherPages;
import com.didi.sdk.business.core.carstatus.api.model.InterceptModel;
import com.peltelin.driver.order_serving.carpool.util.ServingInterceptUtil;
import com.peltelin.driver.order_serving.serving.model.NOrderArrivedResponse;

/**
 * Arrival intercepts: the backend may refuse "arrived" with a notice, shown over the top page
 * instead of a plain error toast.
 */
public final class ArrivedInterceptUtil {

    private ArrivedInterceptUtil() {
    }

    /** True (and the notice shown) when the arrived answer carries an intercept. */
    public static boolean shouldIntercept(NOrderArrivedResponse.OrderArrivedData data) {
        // A null answer or a missing intercept returns false, and the arrival goes on as usual.
        if (data == null || data.intercept == null) {
            return false;
        }
        handleIntercept(data.intercept);
        return true;
    }

    public static void handleIntercept(InterceptModel model) {
        // The top page is read at the moment of this call.
        ServingInterceptUtil.INSTANCE.handleIntercept(LauncherPages.getInstance().getTopPage(), model);
    }
}
