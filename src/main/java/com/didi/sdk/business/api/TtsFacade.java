package com.didi.sdk.business.api;

import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;
import android.util.Log;

import com.peltelin.driver.app.HHDriverApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Speaks texts with the system text-to-speech engine, started on first use. Texts asked for before
 * the engine is ready are spoken, in order, once it is. A positive priority interrupts what is
 * being spoken; others queue behind it.
 */
public class TtsFacade {
    private static final String TAG = "TtsFacade";
    private static final TtsFacade INSTANCE = new TtsFacade();

    private TextToSpeech tts;
    private boolean ready;
    private final List<Utterance> pending = new ArrayList<>();

    public static TtsFacade getInstance() {
        return INSTANCE;
    }

    public void speak(String text, int priority) {
        playTts(text, priority, null, null, null);
    }

    /**
     * Speaks the text; the listener (may be null) is told its progress under the message id.
     * The statistics content is logged with it.
     */
    public synchronized void playTts(String text, Integer priority, UtteranceProgressListener listener,
                                     String msgId, String statisticsContent) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Log.i(TAG, "playTts msgId=" + msgId + " priority=" + priority + " stat=" + statisticsContent);
        Utterance utterance = new Utterance(text, priority != null && priority > 0, listener,
                msgId != null ? msgId : String.valueOf(text.hashCode()));
        if (ready) {
            say(utterance);
            return;
        }
        pending.add(utterance);
        if (tts == null) {
            tts = new TextToSpeech(HHDriverApplication.getInstance(), this::onInit);
        }
    }

    private synchronized void onInit(int status) {
        if (status != TextToSpeech.SUCCESS) {
            Log.w(TAG, "text-to-speech unavailable: " + status);
            tts = null;
            pending.clear();
            return;
        }
        tts.setLanguage(Locale.getDefault());
        ready = true;
        for (Utterance utterance : pending) {
            say(utterance);
        }
        pending.clear();
    }

    private void say(Utterance utterance) {
        if (utterance.listener != null) {
            tts.setOnUtteranceProgressListener(utterance.listener);
        }
        tts.speak(utterance.text, utterance.urgent ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD,
                null, utterance.id);
    }

    private static class Utterance {
        final String text;
        final boolean urgent;
        final UtteranceProgressListener listener;
        final String id;

        Utterance(String text, boolean urgent, UtteranceProgressListener listener, String id) {
            this.text = text;
            this.urgent = urgent;
            this.listener = listener;
            this.id = id;
        }
    }
}
