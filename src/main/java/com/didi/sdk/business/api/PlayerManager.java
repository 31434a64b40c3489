/*
 * Releases speech through one shared instance; the speech service is looked up at each release, so
 * nothing is held between calls.
 */
package com.didi.sdk.business.api;

/**
 * The players of the app as one: releasing it releases the registered speech service.
 */
public class PlayerManager {
    private static final PlayerManager INSTANCE = new PlayerManager();

    public static PlayerManager getInstance() {
        return INSTANCE;
    }

    /** Stops and releases the speech service, when one is registered. */
    public void release() {
        TtsService tts = TtsService.getInstance();
        if (tts != null) {
            tts.release();
        }
    }
}
