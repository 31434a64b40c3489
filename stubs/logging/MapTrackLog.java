// Stand-in for the map track log (not served): writes to android.util.Log.
package logging;

import android.util.Log;

public final class MapTrackLog {
    private MapTrackLog() {
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
