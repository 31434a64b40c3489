/*
 * Gson fills mData from data. mData itself may be null, so readers check it before oid, and
 * travelId names the trip the running order belongs to.
 */
package com.peltelin.driver.order_serving.serving.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the running-order request: the order the driver has not finished, if any.
 */
public class NRunningOrderResponse extends BaseNetResponse {

    @SerializedName("data")
    public RunningOrder mData;

    /** The unfinished order; no oid means none. */
    public static class RunningOrder {
        @SerializedName("oid")
        public String oid;

        @SerializedName("travel_id")
        public String travelId;
    }
}
