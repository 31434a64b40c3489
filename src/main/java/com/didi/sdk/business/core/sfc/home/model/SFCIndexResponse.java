/*
 * Gson model of the carpool home index. tool_bar and stream are both kept as raw JsonObjects and
 * stay null when the reply omits them, leaving the caller to read them.
 */
package com.didi.sdk.business.core.sfc.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * The carpool home's index: its tool bar settings and the stream of cards under it.
 */
public class SFCIndexResponse extends BaseNetResponse {
    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("tool_bar")
        public JsonObject toolBar;

        @SerializedName("stream")
        public JsonObject stream;
    }
}
