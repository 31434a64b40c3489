// Stand-in for the trip-recording service (host not rebuilt): opens a stand-in microphone for the app's record context, found through the service registry; no audio is captured on this host.
package com.didi.sdk.foundation.core.audiorecorder.api;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.foundation.core.audiorecorder.AudioRecordBizHolder;

import recordcontext.AudioRecordContext;
import spi.ServiceLoader;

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

    /**
     * Starts recording for the scene when the app registers a record context that allows it; the
     * callback, when given, hears whether the microphone is open.
     */
    public synchronized void startRecord(int scene, Context context, Callback callback) {
        AudioRecordContext recordContext = ServiceLoader.load(AudioRecordContext.class).get();
        boolean open = recordContext != null && recordContext.isEnabled();
        if (open && !recording) {
            recording = true;
            recordContext.getLogger().log("record start: scene " + scene + ", caller " + recordContext.getCaller()
                    + ", user " + recordContext.getUserId() + ", extra " + recordContext.getExtraInfo());
            AudioRecordBizHolder.getListenerManager().notifyAudioRecordStart();
        }
        if (callback != null) {
            callback.onResult(open);
        }
    }

    public synchronized void stopRecording(FragmentActivity activity, Callback callback) {
        if (recording) {
            recording = false;
            AudioRecordBizHolder.getListenerManager().notifyAudioRecordStop();
        }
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
