/*
 * Registered through ServiceProvider as the VoiceService. Each playVoice call builds a new
 * MessageAudioPlayer whose listener plays the delivered bytes through a fresh AppLog.storeAudio,
 * which uses playVoice rather than queueVoice and keeps no per-uri entry.
 */
package com.didi.sdk.foundation.msg_audio_player;

import androidx.annotation.NonNull;

import com.didi.sdk.business.api.PlayerApi;
import com.didi.sdk.business.api.VoiceService;

import spi.ServiceProvider;

@ServiceProvider(VoiceService.class)
public class AudioPlayerService implements VoiceService {
    @Override
    public void playVoice(@NonNull String key,@PlayerApi.Priority int priority,String uri,String extInfo) {
        MessageAudioPlayer messageAudioPlayer = new MessageAudioPlayer(new AudioDataListener() {
            @Override
            public void onDataReady(String tag, String key, byte[] bytes, int priority, String extInfo) {
                // A fresh AppLog has no playerCallback or completionListener, so its task events
                // only clear the store entries.
                AppLog appLog = new AppLog();
                appLog.storeAudio(bytes ,key,tag,priority,extInfo);
            }

            @Override
            public void onDataFailed(String tag, String key, byte[] bytes, int priority, String extInfo) {
                AppLog appLog = new AppLog();
                appLog.storeAudio(bytes,key, tag,priority,extInfo);
            }
        });
        messageAudioPlayer.play(key,uri,priority,extInfo);
    }
}
