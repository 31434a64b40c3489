package com.didi.sdk.business.api;

import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import com.peltelin.driver.app.HHDriverApplication;

import java.util.Locale;

/**
 * Toasts (through {@link ToastHelper2}) and short spoken messages (the system text-to-speech
 * engine; a message asked for before the engine is ready is spoken once it is).
 */
public class ToastHelper {
    private static final ToastHelper INSTANCE = new ToastHelper();

    private TextToSpeech tts;
    private boolean ttsReady;
    private String pending;

    public static ToastHelper getInstance() {
        return INSTANCE;
    }

    public void showToast(String msg) {
        ToastHelper2.getInstance().showToast(msg);
    }

    /** The type (0 info) picks no other look: every toast shows as text. */
    public void showToast(String msg, int type) {
        ToastHelper2.getInstance().showToast(msg);
    }

    public synchronized void speak(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (ttsReady) {
            tts.speak(text, TextToSpeech.QUEUE_ADD, null, null);
            return;
        }
        pending = text;
        if (tts == null) {
            tts = new TextToSpeech(HHDriverApplication.getInstance(), this::onTtsInit);
        }
    }

    private synchronized void onTtsInit(int status) {
        if (status != TextToSpeech.SUCCESS) {
            tts = null;
            pending = null;
            return;
        }
        tts.setLanguage(Locale.getDefault());
        ttsReady = true;
        if (pending != null) {
            tts.speak(pending, TextToSpeech.QUEUE_ADD, null, null);
            pending = null;
        }
    }
}
