/*
 * Gson fills data.mPhone from the answer's data.phone; with no data the field is null, so callers
 * check data before reading the number.
 */
package com.peltelin.driver.order_serving.serving.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of the virtual number request: the masked number to dial for an order.
 */
public class NGetVirtualPhoneResponse extends BaseNetResponse {

    @SerializedName("data")
    public Data data;

    public static class Data implements Serializable {
        @SerializedName("phone")
        public String mPhone;
    }
}
