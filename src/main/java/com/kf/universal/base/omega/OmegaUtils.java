/*
 * Sends analytics events through Omega, adding the current order's identifying fields from
 * OrderStore whenever its params are set.
 */
package com.kf.universal.base.omega;

import androidx.annotation.Nullable;

import com.didichuxing.omega.sdk.Omega;
import com.kf.universal.open.param.UniversalPayParams;

import java.util.HashMap;
import java.util.Map;

public class OmegaUtils {

    public static void trackEvent(String eventId, @Nullable Map<String, Object> eventInfo) {
        // When no params are stored, the event goes out with the caller's map unchanged, which may
        // still be null.
        UniversalPayParams params = OrderStore.instance.getParams();
        if (params != null) {
            // A map passed in by the caller is written into directly, so the added order fields
            // remain in it after the call.
            if (eventInfo == null) {
                eventInfo = new HashMap<>();
            }
            eventInfo.put(OmegaConstant.EventKey.businessId, params.bid);
            eventInfo.put(OmegaConstant.EventKey.orderId, params.oid);
            eventInfo.put(OmegaConstant.EventKey.orderStatus, params.orderStatus);
            eventInfo.put(OmegaConstant.EventKey.carLevel, params.carLevel);
            // prepay orders always report source 1
            eventInfo.put(OmegaConstant.EventKey.source, params.isPrepay ? 1 : params.source);
        }
        Omega.trackEvent(eventId, eventInfo);
    }

    public static void trackEvent(String eventId) {
        trackEvent(eventId, null);
    }
}
