// Stand-in for the universal pay SDK (billing, not served): no cashier opens; every payment answers
// unpaid (onCancel) unless a test has called setPaid(true).
package com.kf.universal.open;

import android.app.Activity;

import com.kf.universal.open.callback.PayCallback;
import com.kf.universal.open.param.UniversalPayParams;

public final class UniversalPayAPI {
    private static volatile boolean paid;
    private static volatile UniversalPayParams lastParams;

    private UniversalPayAPI() {
    }

    public static void startPayActivity(Activity activity, UniversalPayParams params, PayCallback callback) {
        lastParams = params;
        if (callback == null) {
            return;
        }
        if (paid) {
            callback.onSuccess();
        } else {
            callback.onCancel();
        }
    }

    /** Test hook: whether the following payments go through. */
    public static void setPaid(boolean value) {
        paid = value;
    }

    /** Test hook: the params of the last payment started. */
    public static UniversalPayParams getLastParams() {
        return lastParams;
    }
}
