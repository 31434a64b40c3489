package com.didi.sdk.foundation.msg_audio_player;

import com.didi.sdk.business.api.PlayerApi;

/**
 * The caller's callback for message voices: may take over loaded bytes, and hears how each played
 * task ended.
 */
public interface DoubleUtils extends PlayerApi.PlayCallback {

    /** True takes over the bytes, so the player does not queue them itself. */
    boolean interceptVoice(String url, String msgId, byte[] bytes, @PlayerApi.Priority int priority, String extInfo);

    /** The voice could not be loaded (no url, or the fetch failed). */
    void onPlayError();
}
