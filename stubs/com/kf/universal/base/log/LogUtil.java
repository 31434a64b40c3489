// Stand-in for the universal pay SDK's log (not served): writes to android.util.Log.
package com.kf.universal.base.log;

import android.util.Log;

public final class LogUtil {
    private static final String TAG = "UniversalPay";

    private LogUtil() {
    }

    public static void d(String tag, String msg) {
        Log.d(TAG, tag + " " + msg);
    }

    public static void fi(String tag, String msg) {
        Log.i(TAG, tag + " " + msg);
    }
}
