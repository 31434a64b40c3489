// Stand-in for the trip-recording service (host not rebuilt): keeps the recording state; no audio is captured on this host.
package com.didi.sdk.foundation.core.audiorecorder.api;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

/** Starts and stops the trip recording. */
public final class AudioRecordService {
    private static final AudioRecordService INSTANCE = new AudioRecordService();

    private volatile boolean recording;

    public static AudioRecordService getInstance() {
        return INSTANCE;
    }

    public static AudioRecordService instance() {
        return INSTANCE;
    }

    /** Starts recording for the scene; the callback, when given, hears the result. */
    public void startRecord(int scene, Context context, Callback callback) {
        recording = true;
        if (callback != null) {
            callback.onResult(true);
        }
    }

    public void stopRecording(FragmentActivity activity, Callback callback) {
        recording = false;
        if (callback != null) {
            callback.onResult(true);
        }
    }

    /** Whether the microphone is recording. */
    public boolean isMicOn() {
        return recording;
    }

    public interface Callback {
        void onResult(boolean success);
    }
}
