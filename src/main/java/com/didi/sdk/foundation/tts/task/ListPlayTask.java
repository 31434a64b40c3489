/*
 * A play task for a list of items played in turn that hands its priority, data, listener and
 * event, business and extra-info strings unchanged to CommonPlayTask, adding nothing itself.
 */
package com.didi.sdk.foundation.tts.task;

import android.content.Context;

import com.didi.sdk.foundation.tts.engine.TtsPlayer;
import com.didi.sdk.foundation.tts.queue.Priority;

/** Plays a list of items in order. */
public class ListPlayTask extends CommonPlayTask {

    public ListPlayTask(Context context, Priority priority, PlayData data, TtsPlayer.Listener listener,
                        String eventId, String businessType, String extInfo) {
        super(context, priority, data, listener, eventId, businessType, extInfo);
    }
}
