// Stand-in for the native wake-word engine (not served): the model file lists wake words; voiced audio wakes with the first.
package com.xiaoju.didispeech.wake;

import com.xiaoju.didispeech.ModelWords;

import java.util.List;

/** The loaded wake words; detection can't hear words, so any voiced buffer counts as the first one. */
public final class WakeUpJni {
    private static volatile List<String> words;

    private WakeUpJni() {
    }

    /** 0 when the model file was read, -1 otherwise. */
    public static int init(String modelPath) {
        words = ModelWords.load(modelPath);
        return words != null ? 0 : -1;
    }

    public static boolean isLoaded() {
        return words != null;
    }

    /** The wake word heard in the buffer, or null. */
    public static String detect(byte[] data, int off, int len) {
        List<String> w = words;
        return w != null && ModelWords.voiced(data, off, len) ? w.get(0) : null;
    }
}
