// Stand-in for the trip-recording SDK's call-state receiver (not served): reads the call state from the audio mode.
package com.didi.sdk.foundation.core.audiorecorder.call_state_receiver;

import android.content.Context;
import android.media.AudioManager;

public final class CallStateReceiver {
    private CallStateReceiver() {
    }

    /** Whether a phone or voice call holds the audio now. */
    public static boolean isCalling(Context context) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int mode = audio == null ? AudioManager.MODE_NORMAL : audio.getMode();
        return mode == AudioManager.MODE_IN_CALL || mode == AudioManager.MODE_IN_COMMUNICATION;
    }
}
