/*
 * Reports an audio request for a uri and key, or that the request failed.
 */
package com.didi.sdk.foundation.msg_audio_player;

import com.didi.sdk.business.api.PlayerApi;

/**
 * 音频请求监听器
 */
public interface AudioRequestListener {

    void onRequest(String uri, String key, @PlayerApi.Priority int priority, String extInfo);

    void onRequestFailed(String uri, String key);
}
