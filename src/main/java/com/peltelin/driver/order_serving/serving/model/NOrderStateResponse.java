/*
 * Gson fills mData.orders with one OrderState per order that requestOrderState asked about, each
 * naming its oid. An absent is_legal or order_status reads 0, so a missing flag counts as illegal.
 */
package com.peltelin.driver.order_serving.serving.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the order state request: for each asked order whether it is still legal and its status.
 */
public class NOrderStateResponse extends BaseNetResponse {

    @SerializedName("data")
    public Data mData;

    public static class Data implements java.io.Serializable {
        @SerializedName("orders")
        public List<OrderState> orders;
    }

    public static class OrderState implements java.io.Serializable {
        @SerializedName("oid")
        public String oid;

        /** 1 legal, 0 illegal. */
        @SerializedName("is_legal")
        public int mIsLegal;

        @SerializedName("order_status")
        public int mOrderStatus;
    }
}
