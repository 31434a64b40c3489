// Stand-in for the trace-log SDK (not served): formats the line and writes it to android.util.Log.
package tracelog;

import android.util.Log;

public final class TraceLogger {
    private TraceLogger() {
    }

    public static void log(String tag, String format, Object... args) {
        Log.i(tag, String.format(format, args));
    }
}
