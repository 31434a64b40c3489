// Stand-in for the hybrid engine's client log (not served): writes to android.util.Log.
package bc;

import android.util.Log;

/** Log lines of the engine's web clients under the caller's tag. */
public final class FusionLog {
    private FusionLog() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
