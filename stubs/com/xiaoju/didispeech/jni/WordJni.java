// Stand-in for the native offline command-word recogniser (not served): the model file lists the command words.
package com.xiaoju.didispeech.jni;

import com.xiaoju.didispeech.ModelWords;

import java.util.List;

/**
 * Collects audio until the end flag; an utterance that held speech is answered with the first
 * command word (the stand-in can't tell words apart), silence with "".
 */
public final class WordJni {
    private static volatile List<String> words;
    private static boolean heardSpeech;

    private WordJni() {
    }

    /** 0 when the model file was read, -1 otherwise. */
    public static int init(String modelPath) {
        words = ModelWords.load(modelPath);
        return words != null ? 0 : -1;
    }

    public static boolean isLoaded() {
        return words != null;
    }

    public static synchronized String recognize(byte[] data, int size, boolean end) {
        List<String> w = words;
        if (w == null) {
            return "";
        }
        heardSpeech |= ModelWords.voiced(data, 0, size);
        if (!end) {
            return "";
        }
        String result = heardSpeech ? w.get(0) : "";
        heardSpeech = false;
        return result;
    }
}
