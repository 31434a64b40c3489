/*
 * Has no methods of its own: TtsService.playVoice takes its Priority annotation and calls back its
 * Listener with the task id it returned.
 */
package com.didi.sdk.business.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The voice player: plays voice data as tasks, each told to its listener by task id.
 */
public interface VoicePlayer {
    /** The priority of a voice; a higher one is played first. */
    @Retention(RetentionPolicy.SOURCE)
    @interface Priority {
    }

    /** Told how a voice task ended or paused, by task id. */
    interface Listener {
        /**
         * TtsService.playVoice calls this both when MediaPlayer reports an error and when setup
         * fails.
         */
        void onError(int taskId);

        void onFinish(int taskId);

        void onCancel(int taskId);

        void onPause(int taskId);
    }
}
