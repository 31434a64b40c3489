/*
 * A single-method service. getInstance calls the registry again on every call rather than keeping
 * the result.
 */
package com.didi.sdk.business.api;

/**
 * Plays the voice of a message, fetched from its URI. The implementation is found through the
 * service registry.
 */
public interface VoiceService {

    /** The registered implementation, or null without one. */
    static VoiceService getInstance() {
        return serviceloader.ServiceLoader.load(VoiceService.class).get();
    }

    void playVoice(String key, @PlayerApi.Priority int priority, String uri, String extInfo);
}
