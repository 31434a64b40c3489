// Stand-in for the analytics SDK (not served): each event, with its attributes, is written to the log.
package analytics;

import android.util.Log;

import java.util.Map;

public final class Analytics {
    private static final String TAG = "Analytics";

    private Analytics() {
    }

    public static void track(String event, Map<String, Object> attrs) {
        Log.i(TAG, event + " " + attrs);
    }
}
