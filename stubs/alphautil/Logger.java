// Stand-in for the detection SDK's logger (not served): writes to android.util.Log.
package alphautil;

import android.util.Log;

public final class Logger {
    private static final String TAG = "AlphaOne";

    private Logger() {
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
