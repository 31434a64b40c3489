// Stand-in for the hybrid web log (not served): writes to android.util.Log.
package logging;

import android.util.Log;

public final class HybridLogger {
    private HybridLogger() {
    }

    public static void log(String msg) {
        Log.i("HybridLogger", msg);
    }
}
