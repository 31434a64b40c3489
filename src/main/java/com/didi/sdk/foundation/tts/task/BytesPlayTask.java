/*
 * Adds nothing to CommonPlayTask; what plays depends on which PlayData field is set, so bytes are
 * written to a cache file and played with MediaPlayer.
 */
package com.didi.sdk.foundation.tts.task;

import android.content.Context;

import com.didi.sdk.foundation.tts.engine.TtsPlayer;
import com.didi.sdk.foundation.tts.queue.Priority;

/** Plays audio bytes. */
public class BytesPlayTask extends CommonPlayTask {

    public BytesPlayTask(Context context, Priority priority, PlayData data, TtsPlayer.Listener listener,
                        String eventId, String businessType, String extInfo) {
        super(context, priority, data, listener, eventId, businessType, extInfo);
    }
}
