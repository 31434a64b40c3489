/*
 * Gson fills the order id and status from oid and status. getOrderId and getOrderStatus return
 * those fields unchanged, and NOrderInfo builds its serving checks on mStatus.
 */
package com.peltelin.driver.order_serving.serving.model;

import com.didi.sdk.business.api.OrderApi;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Id and serving status of an order, the part every order view shares.
 */
public class CommonNOrderInfo implements Serializable, OrderApi.Order {

    @SerializedName("oid")
    public String mOrderId;

    /** 1 pickup, 2 waiting for the passenger, 4 trip; above 4 the order is over. */
    @SerializedName("status")
    public int mStatus;

    public String getOrderId() {
        return mOrderId;
    }

    public int getOrderStatus() {
        return mStatus;
    }
}
