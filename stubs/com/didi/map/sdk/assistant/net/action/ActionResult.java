// Stand-in for the voice assistant SDK's action result (speech recogniser host, not rebuilt).
package com.didi.map.sdk.assistant.net.action;

import com.google.gson.annotations.SerializedName;

/** The action the assistant server answers with. */
public class ActionResult {
    /** The action's name, e.g. "navi_end_replace_single". */
    public String action;

    /** The action's own data, a JSON text whose shape depends on the action. */
    @SerializedName("action_property")
    public String action_Property;

    /** The tip shown while the assistant keeps listening for the next round. */
    @SerializedName("keep_listen_tip")
    public String keepListenTip;

    @SerializedName("action_skip_tts")
    public String actionSkipTts;

    @SerializedName("action_fail_tts")
    public String actionFailTts;

    @SerializedName("chat_purpose")
    public String chatPurpose;

    public String getChatPurpose() {
        return chatPurpose;
    }
}
