// Stand-in for the POI SDK's logger (not served): writes to android.util.Log.
package poirpc;

import android.util.Log;

public final class PoiLogger {
    private PoiLogger() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
