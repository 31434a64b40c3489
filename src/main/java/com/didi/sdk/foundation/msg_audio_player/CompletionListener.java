/*
 * Callback that AppLog fires after dropping a finished task's entries.
 */
package com.didi.sdk.foundation.msg_audio_player;

public interface CompletionListener {
    void onComplete();
}
