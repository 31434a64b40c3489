/*
 * A shared singleton that passes every speak call unchanged to TtsFacade and adds nothing of its
 * own.
 */
package com.didi.sdk.business.api;

/**
 * Speaks texts for the serving pages (see {@link TtsFacade}).
 */
public class TtsManager {
    private static final TtsManager INSTANCE = new TtsManager();

    public static TtsManager getInstance() {
        return INSTANCE;
    }

    public void speak(String text, int priority) {
        TtsFacade.getInstance().speak(text, priority);
    }
}
