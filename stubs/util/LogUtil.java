// Stand-in for the key-report SDK's log helper (not served): writes to logcat.
package util;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
