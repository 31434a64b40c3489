// Stand-in for the voice assistant SDK's round counter (speech recogniser host, not rebuilt).
package com.didi.map.sdk.assistant.action.bean;

import com.google.gson.annotations.SerializedName;

/** The round of the dialogue the server is in, counted from zero. */
public class SessionRound {
    @SerializedName("session_round")
    public int sessionRound;
}
