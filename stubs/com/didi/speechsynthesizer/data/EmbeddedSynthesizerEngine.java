// Stand-in for the speech synthesizer SDK (native engine, not rebuilt): the model settings the synthesizer was given.
package com.didi.speechsynthesizer.data;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class EmbeddedSynthesizerEngine {
    private static final Map<String, String> MODEL_CONFIG = new ConcurrentHashMap<>();

    private EmbeddedSynthesizerEngine() {
    }

    public static void setModelConfig(String key, String value) {
        if (value == null) {
            MODEL_CONFIG.remove(key);
        } else {
            MODEL_CONFIG.put(key, value);
        }
    }

    /** The value set for the key, or null. */
    public static String getModelConfig(String key) {
        return MODEL_CONFIG.get(key);
    }
}
