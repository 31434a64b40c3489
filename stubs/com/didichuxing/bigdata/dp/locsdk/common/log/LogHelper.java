// Stand-in for the location common library's log (not served): writes to logcat under one tag.
package com.didichuxing.bigdata.dp.locsdk.common.log;

import android.util.Log;

public final class LogHelper {
    public static final String TAG = "DLocation";
    public static final LogHelper INSTANCE = new LogHelper();
    public static final Logger logger = new Logger();

    /** The plain line logger callers reach as LogHelper.logger. */
    public static final class Logger {
        public void log(String msg) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    private LogHelper() {
    }

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logException(Throwable e) {
        Log.e(TAG, "exception", e);
    }
}
