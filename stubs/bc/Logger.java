// Stand-in for the hybrid engine's logger (not served): writes to android.util.Log.
package bc;

import android.util.Log;

/** Hybrid engine log lines. */
public final class Logger {
    private static final String TAG = "Fusion";

    private Logger() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }
}
