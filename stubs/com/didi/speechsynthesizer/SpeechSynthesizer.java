// Stand-in for the speech synthesizer SDK (native engine, not rebuilt): "speaks" a text on its own
// thread for a time set by its length, telling the listener of start and finish, or of cancel.
package com.didi.speechsynthesizer;

import android.content.Context;

import com.didi.speechsynthesizer.data.EmbeddedSynthesizerEngine;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    /** Returned while another text is being spoken. */
    public static final int ERR_ENGINE_BUSY = 2003;
    /** Returned after the synthesizer was released. */
    public static final int ERR_ENGINE_RELEASED = 2004;
    /** How long one character takes to speak, in ms. */
    public static final long MS_PER_CHAR = 20;

    private final Map<String, Object> params = new HashMap<>();
    private Thread speaking;
    private boolean released;

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer newInstance(int type, Context context, SpeechSynthesizerListener listener) {
        return new SpeechSynthesizer();
    }

    /** Model settings (keys starting with "/") go to the embedded engine. */
    public void setParam(String key, String value) {
        params.put(key, value);
        if (key.startsWith("/")) {
            EmbeddedSynthesizerEngine.setModelConfig(key, value);
        }
    }

    public void setParam(String key, int value) {
        params.put(key, value);
    }

    public int initEngine() {
        return 0;
    }

    public int synthesizeAndSpeak(String text, boolean speak, SpeechSynthesizerListener listener) {
        return start(text, listener);
    }

    public int synthesizeDomainVoice(String text, String domain, SpeechSynthesizerListener listener) {
        return start(text, listener);
    }

    private synchronized int start(final String text, final SpeechSynthesizerListener listener) {
        if (released) {
            return ERR_ENGINE_RELEASED;
        }
        if (speaking != null && speaking.isAlive()) {
            return ERR_ENGINE_BUSY;
        }
        speaking = new Thread(() -> {
            listener.onStartWorking(this);
            listener.onSpeechStart(this);
            try {
                Thread.sleep(MS_PER_CHAR * text.length());
            } catch (InterruptedException e) {
                listener.onCancel(this);
                return;
            }
            listener.onSynthesizeFinish(this);
            listener.onSpeechFinish(this);
        }, "speech-synthesizer");
        speaking.start();
        return 0;
    }

    /** Stops the text being spoken, which reports onCancel before this returns. */
    public void cancel() {
        Thread current;
        synchronized (this) {
            current = speaking;
        }
        if (current == null || current == Thread.currentThread()) {
            return;
        }
        current.interrupt();
        try {
            current.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public void releaseSynthesizer() {
        cancel();
        synchronized (this) {
            released = true;
        }
    }
}
