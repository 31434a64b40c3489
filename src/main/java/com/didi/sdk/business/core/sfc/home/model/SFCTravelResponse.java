/*
 * Gson maps the driver's travel list reply. The home view model takes the first travel's id as the
 * current travel when it asks for the travel status.
 */
package com.didi.sdk.business.core.sfc.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The driver's published travels.
 */
public class SFCTravelResponse extends BaseNetResponse {
    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("travel_list")
        public List<Travel> travelList;
    }

    /** A published travel. */
    public static class Travel {
        @SerializedName("travel_id")
        public String travelId;
    }
}
