/*
 * Declares one no-argument callback, onPlayDone, for implementers to provide.
 */
package com.didi.map.sdk.assistant.business;

public interface WakeSceneCallback {

    void onPlayDone();
}
