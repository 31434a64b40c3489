package com.didi.security.wireless.adapter;

/**
 * Logging stub that always returns 0.
 */
class LogUtils {
    public LogUtils() {
    }

    // Logging is disabled in this build.
    public static int log(String tag, String msg) {
        return 0;
    }
}
