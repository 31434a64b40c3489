/*
 * A Gson and Serializable model that maps only the JSON key oid; other keys of a route-plan entry
 * are skipped when parsing.
 */
package com.peltelin.driver.order_serving.carpool.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One stop of a carpool route plan: the order it belongs to, in the order the driver is to serve
 * them.
 */
public class NRoutePlanData implements Serializable {

    @SerializedName("oid")
    public String oid;
}
