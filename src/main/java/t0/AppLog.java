/*
 * Thin static wrappers: log writes at debug level and error at error level, under the caller's
 * tag.
 */
package t0;

import android.util.Log;

/**
 * Log lines of the signing and device-info helpers.
 */
public class AppLog {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
