/*
 * Gson fills BeginChargeData from data; intercept_url keeps its JSON name as the field name, and
 * both it and recordInfo are null when absent.
 */
package com.peltelin.driver.order_serving.serving.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the begin-charge request: the trip's record settings, or a verification page to open
 * before charging may start.
 */
public class NOrderBeginChargeResponse extends BaseNetResponse {

    @SerializedName("data")
    public BeginChargeData data;

    public static class BeginChargeData implements java.io.Serializable {
        @SerializedName("intercept_url")
        public String intercept_url;

        @SerializedName("record_info")
        public RecordInfo recordInfo;
    }
}
