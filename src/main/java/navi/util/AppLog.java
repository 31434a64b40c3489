/*
 * Thin wrappers over android.util.Log at info and warn levels.
 */
package navi.util;

import android.util.Log;

/**
 * Log of the navigation helpers, to the system log.
 */
public final class AppLog {

    private AppLog() {
    }

    public static void info(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" instead of passing null to the
        // log.
        Log.i(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
