// Stand-in for the voice assistant SDK's host bridge (not served): the host is told through the log.
package voicehost;

import android.util.Log;
import android.view.ViewGroup;

/** Tells the host that a voice view was taken off a parent. */
public final class VoiceHostHelper {
    private VoiceHostHelper() {
    }

    public static void onVoiceViewRemoved(ViewGroup parent) {
        Log.i("VoiceHostHelper", "voice view removed from " + parent);
    }
}
