/*
 * Wires a MessageAudioPlayer, which gets this object as its data listener, to an AppLog that owns
 * playback tasks. play passes requests to the MessageAudioPlayer, and audio handed back through
 * onDataReady or onDataFailed goes to AppLog.cacheAudio, which shares one task per uri.
 * setCallback installs one callback on both parts and returns this for chaining.
 */
package com.didi.sdk.foundation.msg_audio_player;

import com.didi.sdk.business.api.PlayerApi;

public final class AudioPlayerFacade implements AudioDataListener {
    public static AudioPlayerFacade instance;
    public final MessageAudioPlayer messageAudioPlayer;
    public final AppLog appLog;

    public AudioPlayerFacade() {
        messageAudioPlayer = new  MessageAudioPlayer(this);
        appLog = new AppLog();
    }

    public static AudioPlayerFacade getInstance() {
        if (instance == null) {
            instance = new AudioPlayerFacade();
        }
        return instance;
    }

    public AudioPlayerFacade setCallback(DoubleUtils playerCallback) {
        messageAudioPlayer.setPlayVoiceListener(playerCallback);
        appLog.setPlayerCallback(playerCallback);
        return this;
    }
    
    @Override
    public void onDataReady(String uri, String text, byte[] bytes, @PlayerApi.Priority int priority, String extInfo) {
        appLog.cacheAudio(text, bytes, uri, priority, extInfo);
    }

    public void play(String text,String uri, @PlayerApi.Priority int priority, String extInfo) {
        messageAudioPlayer.play(text ,uri,priority,extInfo);
    }

    @Override
    public void onDataFailed(String uri, String text, byte[] bytes, @PlayerApi.Priority int priority, String extInfo) {
        // Failure takes the same path as success; cacheAudio ignores null bytes or an empty uri.
        appLog.cacheAudio(text, bytes, uri, priority, extInfo);
    }

}
