/*
 * Gson fills Data from data; totalFee reads 0 when absent, and feeText is a separate string beside
 * the number, null when absent.
 */
package com.peltelin.driver.order_serving.serving.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the end-charge request: the fee of the trip.
 */
public class NOrderEndChargeResponse extends BaseNetResponse {

    @SerializedName("data")
    public Data data;

    public static class Data implements java.io.Serializable {
        /** Total fee in the smallest currency unit. */
        @SerializedName("total_fee")
        public long totalFee;

        @SerializedName("fee_text")
        public String feeText;
    }
}
