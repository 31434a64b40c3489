/*
 * Gson model of the trip status reply. status is a boxed Integer, so it stays null when the reply
 * omits it instead of reading as 0.
 */
package com.didi.sdk.business.core.sfc.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/**
 * The status of a carpool trip.
 */
public class CheckTravelStatusResponse extends BaseNetResponse {
    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("status")
        public Integer status;
    }
}
