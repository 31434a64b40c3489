// Stand-in for the speech SDK's tracking logger (not served): writes to the Android log while enabled.
package tracking;

import android.util.Log;

public final class PushPacket {
    private static final String TAG = "SpeechRes";
    private static volatile boolean enabled;

    private PushPacket() {
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static void log(String msg) {
        if (enabled) {
            Log.i(TAG, msg);
        }
    }
}
