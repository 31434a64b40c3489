/*
 * Gson model of the tool bar activities reply. Each act is kept as a raw JsonObject, so its fields
 * are read wherever it is used, not here.
 */
package com.didi.sdk.business.core.sfc.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The activities the carpool home's tool bar shows.
 */
public class SFCActResponse extends BaseNetResponse {
    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("acts")
        public List<JsonObject> acts;
    }
}
