/*
 * Turns an action result into at most one TTS call. It picks the text to speak, maps the int
 * priority onto the Priority enum, and hands both to TtsHelper.playInternal.
 */
package com.didi.map.sdk.assistant.orange;

import android.text.TextUtils;

import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.sdk.foundation.tts.queue.Priority;

import tts.TtsHelper;

/**
 * Speaks the assistant's answer to an action through the app's TTS.
 */
public class VoicePlayHelper {

    /**
     * Speaks the skip text when there is one, else the result's fail text; nothing when the
     * assistant does not speak (ttsFlag off) or there is no text. priority is a Priority value.
     */
    public static void speak(ActionResult result, boolean ttsFlag, int priority, String skipText) {
        String text = TextUtils.isEmpty(skipText) ? result.actionFailTts : skipText;
        // Speech is skipped when the flag is off or when neither text is present. This check runs
        // after the choice of text, so a missing skip text still falls back to the fail text
        // first.
        if (!ttsFlag || TextUtils.isEmpty(text)) {
            return;
        }
        // PUSH_MSG is used when no Priority has the given value. The loop does not stop at a
        // match, so if two constants share a value, the later one in declaration order wins.
        Priority level = Priority.PUSH_MSG;
        for (Priority p : Priority.values()) {
            if (p.getValue() == priority) {
                level = p;
            }
        }
        TtsHelper.playInternal(text, level);
    }
}
