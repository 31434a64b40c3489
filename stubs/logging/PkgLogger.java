// Stand-in for the package store log (not served): writes to android.util.Log.
package logging;

import android.util.Log;

public final class PkgLogger {
    private static final String TAG = "PkgLogger";

    private PkgLogger() {
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg, Throwable t) {
        Log.e(TAG, msg, t);
    }
}
