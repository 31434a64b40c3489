/*
 * Declares the speech engine the app talks to. getInstance asks the service registry on each call,
 * and the speak variants take a target, a priority and an optional per-task callback, while added
 * listeners hear of every task. playVoice is a default that bypasses the engine: it writes the
 * bytes to a temporary file in the app's cache directory, plays the file with MediaPlayer, and
 * reports the end to a VoicePlayer.Listener under an id taken from the shared VoiceTasks counter.
 */
package com.didi.sdk.business.api;

import android.media.MediaPlayer;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The text-to-speech service: speaks texts by priority, tells listeners of the speech tasks, and
 * plays ready voice data. The implementation is found through the service registry.
 */
public interface TtsService {

    /** The registered implementation, or null without one. */
    static TtsService getInstance() {
        return serviceloader.ServiceLoader.load(TtsService.class).get();
    }

    /** The priority of a speech, 1 (lowest) to 5. */
    @Retention(RetentionPolicy.SOURCE)
    @interface TtsPriority {
    }

    int speak(Object target, @TtsPriority int priority, TtsCallback callback, String voice, String decryptAd);

    int speakDefault(Object target, TtsCallback callback);

    int speakWithSession(Object sessionId, @TtsPriority int priority, TtsCallback callback, String reserved, String decryptAd);

    int speakWithPriority(Object target, int priority, TtsCallback callback);

    int speakTagged(Object tag, @TtsPriority int priority, TtsCallback callback, String text, String analyticsId);

    int status(Object target);

    int cancel(Object target, int priority);

    /** Cancels the task of the id, whatever its priority. */
    default int cancel(int taskId) {
        return cancel(taskId, -1);
    }

    void stop();

    void release();

    void setVolume(int volume);

    int toNativePriority(int priority);

    void addListener(TtsListener listener);

    void removeListener(TtsListener listener);

    /**
     * Plays ready voice data (an encoded audio file) and tells the listener how it ended; the
     * result is the task id.
     */
    default int playVoice(byte[] voiceData, @VoicePlayer.Priority int priority, VoicePlayer.Listener listener,
                          String msgId, String extInfo) {
        // Ids come from one counter shared by every implementation. The first call in a process
        // gets 1, and the id is used up even if playing then fails.
        int taskId = VoiceTasks.NEXT_ID.incrementAndGet();
        try {
            File file = File.createTempFile("voice_" + taskId, null,
                    AppContextHolder.getInstance().getAppContext().getCacheDir());
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(voiceData);
            }
            MediaPlayer player = new MediaPlayer();
            player.setDataSource(file.getPath());
            // The player and the temporary file live until one of these two listeners runs, and
            // that listener frees both before telling the listener it was given.
            player.setOnCompletionListener(mp -> {
                mp.release();
                file.delete();
                listener.onFinish(taskId);
            });
            player.setOnErrorListener((mp, what, extra) -> {
                mp.release();
                file.delete();
                listener.onError(taskId);
                // Returning true marks the error as handled, so MediaPlayer does not also run the
                // completion listener, and the player is not released twice.
                return true;
            });
            // prepare() is synchronous, so the calling thread waits while the file is read.
            player.prepare();
            player.start();
        } catch (IOException | RuntimeException e) {
            Log.w("TtsService", "voice " + msgId + " not played", e);
            listener.onError(taskId);
        }
        return taskId;
    }

    /** Told of the speech tasks of the engine. */
    interface TtsListener {
        void onError(int errCode);

        void onStart(int id);

        void onDone(int id);

        void onAudioData(int id, byte[] audioData, int length);

        void onPause(int id);

        void onResume(int id);
    }

    /** Told of one speech task. */
    interface TtsCallback {
        void onStart(int id);

        void onDone(int id);

        void onPause(int id);

        void onResume(int id);
    }

    /** Ids of played voice data. */
    final class VoiceTasks {
        /**
         * Starts at 0 and is static, so ids do not repeat within a process until the int wraps.
         */
        static final AtomicInteger NEXT_ID = new AtomicInteger();

        private VoiceTasks() {
        }
    }
}
