/*
 * Gson-mapped, serializable model of one stopover, with each field bound to its snake_case JSON
 * key.
 */
package com.peltelin.driver.order_serving.serving.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A stop the passenger added on the way; status 0 means it is still to be passed.
 */
public class StopoverPoint implements Serializable {

    @SerializedName("stop_id")
    public String stopId;

    @SerializedName("name")
    public String name;

    @SerializedName("poi_id")
    public String poiId;

    /**
     * lat and lng are primitive doubles, so a missing key reads as 0.0, not null.
     */
    @SerializedName("lat")
    public double lat;

    @SerializedName("lng")
    public double lng;

    @SerializedName("status")
    public int status;
}
