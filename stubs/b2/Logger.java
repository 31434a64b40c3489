// Stand-in for the safety flow framework's logger (not served): writes to android.util.Log.
package b2;

import android.util.Log;

public final class Logger {
    private static final Logger INSTANCE = new Logger();

    private Logger() {
    }

    public static Logger getInstance() {
        return INSTANCE;
    }

    public void debug(String msg) {
        Log.d("SafetyFrame", String.valueOf(msg));
    }
}
