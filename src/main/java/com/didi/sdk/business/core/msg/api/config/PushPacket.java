package com.didi.sdk.business.core.msg.api.config;

import org.json.JSONObject;

/**
 * What the message module asks of the app when a message arrives: the online state, speaking and
 * playing, and the handling of a message's extend values.
 */
public interface PushPacket {

    void handleExtendJson(JSONObject extendJson);

    boolean isOnline();

    void speakMessage(String text, Integer ttsPriority, String msgId, String statisticsContent);

    boolean isVoiceEnabled();

    void playVoice(String msgId, String voiceUrl, Integer ttsPriority, String statisticsContent);
}
