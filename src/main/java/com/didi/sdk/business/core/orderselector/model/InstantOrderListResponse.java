/*
 * Gson model of the instant order list reply. The base response's fields sit beside data, whose
 * members carry the orders, a disallow reason or an online status, depending on the reply.
 */
package com.didi.sdk.business.core.orderselector.model;

import com.didi.sdk.business.api.OnlineStateServiceProvider;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The reply of an instant order-list request: the orders on success, why grabbing is disallowed,
 * or the online status that another errno came with.
 */
public class InstantOrderListResponse extends BaseNetResponse {

    @SerializedName("data")
    public Data data;

    public static class Data {
        /**
         * Starts as an empty OrderList, so a reply without the order_list key still gives a
         * non-null holder; its orders list may still be null.
         */
        @SerializedName("order_list")
        public OrderList<OrderInfo> orderList = new OrderList<>();

        @SerializedName("disable_info")
        public SelectableOrderGrabResult.Data disableInfo;

        @SerializedName("set_online_status")
        public OnlineStateServiceProvider.SetOnlineStatusResponse setOnlineStatus;
    }

    /** A page of orders. */
    public static class OrderList<T> {
        /**
         * Null when the reply has no orders key; the view model reads it with orEmpty for that
         * reason.
         */
        @SerializedName("orders")
        public List<T> orders;
    }

    /** An order of the list; it can be grabbed as a broadcast order. */
    public static class OrderInfo extends BroadOrder {
    }
}
