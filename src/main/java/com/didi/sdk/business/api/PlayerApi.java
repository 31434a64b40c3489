package com.didi.sdk.business.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The message audio player's view of the voice player.
 */
public interface PlayerApi {
    /** The priority of a message voice (see {@link VoicePlayer.Priority}). */
    @Retention(RetentionPolicy.SOURCE)
    @interface Priority {
    }

    /** Told how a played message voice ended, by task id. */
    interface PlayCallback extends VoicePlayer.Listener {
    }
}
