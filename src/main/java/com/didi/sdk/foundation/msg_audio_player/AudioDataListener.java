/*
 * Receives loaded audio bytes with their uri, key, priority and extra info, for both success and
 * failure.
 */
package com.didi.sdk.foundation.msg_audio_player;

import com.didi.sdk.business.api.PlayerApi;

/**
 * 音频数据回调监听器
 */
public interface AudioDataListener {

    void onDataReady(String uri, String key, byte[] bytes, @PlayerApi.Priority int priority, String extInfo);

    void onDataFailed(String uri, String key, byte[] bytes, @PlayerApi.Priority int priority, String extInfo);
}
