/*
 * Gson fills this push body by its JSON keys, so an absent oid stays null and an absent
 * order_status reads 0; toString shows both fields.
 */
package com.peltelin.driver.order_serving.push;

import com.google.gson.annotations.SerializedName;

/**
 * Push 991005: the backend got no location from the driver while serving this order.
 */
public class ServingNoLocationMsg {

    @SerializedName("oid")
    public String oid;

    @SerializedName("order_status")
    public int orderStatus;

    @Override
    public String toString() {
        return "ServingNoLocationMsg{oid=" + oid + ", orderStatus=" + orderStatus + '}';
    }
}
