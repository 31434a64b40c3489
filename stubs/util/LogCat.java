// Stand-in for the jvmti SDK's logger (not served): writes to logcat.
package util;

import android.util.Log;

public final class LogCat {
    private static final Logger LOGGER = new Logger();

    private LogCat() {
    }

    public static Logger getLogger() {
        return LOGGER;
    }

    /** Info and error lines under the caller's tag. */
    public static final class Logger {
        public void i(String tag, String message) {
            Log.i(tag, message);
        }

        public void e(String tag, String message) {
            Log.e(tag, message);
        }
    }
}
