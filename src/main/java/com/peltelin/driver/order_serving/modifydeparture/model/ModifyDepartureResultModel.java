/*
 * A Gson model on top of BaseNetResponse whose payload under data is the new pick-up point.
 */
package com.peltelin.driver.order_serving.modifydeparture.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of a departure change: the new pick-up point of the order.
 */
public class ModifyDepartureResultModel extends BaseNetResponse {

    /**
     * The field is named departure but reads the JSON key data, and getDeparture returns null when
     * the answer has none.
     */
    @SerializedName("data")
    private Departure departure;

    public Departure getDeparture() {
        return departure;
    }

    /** The pick-up point; coordinates may be missing. */
    public static class Departure implements Serializable {
        /**
         * Boxed so that a missing coordinate stays null instead of 0.0, which means callers must
         * check for null before unboxing.
         */
        @SerializedName("lat")
        private Double lat;

        @SerializedName("lng")
        private Double lng;

        @SerializedName("address")
        private String address;

        @SerializedName("poi_id")
        private String poiId;

        public Double getLat() {
            return lat;
        }

        public Double getLng() {
            return lng;
        }

        public String getAddress() {
            return address;
        }

        public String getPoiId() {
            return poiId;
        }
    }
}
