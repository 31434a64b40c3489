// Stand-in for the LogHelper of the logging library (not served): writes to android.util.Log.
package logging;

import android.util.Log;

/** Both the static and the instance form write one line; the static one under a fixed tag. */
public final class LogHelper {
    private static final LogHelper INSTANCE = new LogHelper();

    public static LogHelper getInstance() {
        return INSTANCE;
    }

    public static void log(String msg) {
        Log.i("LogHelper", msg);
    }

    public void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
