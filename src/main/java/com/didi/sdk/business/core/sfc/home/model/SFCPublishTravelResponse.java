/*
 * Gson maps the reply to publishing a travel, where data carries the id the server gave the new
 * travel.
 */
package com.didi.sdk.business.core.sfc.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/**
 * The reply to publishing a travel: the new travel's id.
 */
public class SFCPublishTravelResponse extends BaseNetResponse {
    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("travel_id")
        public String travelId;
    }
}
