// Stand-in for the RuntimeLog of the logging library (not served): writes to android.util.Log.
package logging;

import android.util.Log;

public final class RuntimeLog {
    private static final RuntimeLog INSTANCE = new RuntimeLog();

    public static RuntimeLog getInstance() {
        return INSTANCE;
    }

    public void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
