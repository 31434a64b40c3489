// Stand-in for the logging library's own diagnostics (not served): writes to android.util.Log.
package app.logging;

import android.util.Log;

public final class LogUtil2 {
    private static final String TAG = "LogUtil2";

    private LogUtil2() {
    }

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void logDebug(String msg) {
        Log.d(TAG, msg);
    }
}
