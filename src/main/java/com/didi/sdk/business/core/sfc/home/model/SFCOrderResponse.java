/*
 * Gson maps one page of carpool orders: data holds the orders as raw JSON objects and says whether
 * a later page exists.
 */
package com.didi.sdk.business.core.sfc.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of carpool orders.
 */
public class SFCOrderResponse extends BaseNetResponse {
    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("order_list")
        public List<JsonObject> orderList;

        /**
         * Stays false when the reply lacks the key.
         */
        @SerializedName("has_more")
        public boolean hasMore;
    }
}
