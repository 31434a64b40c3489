/*
 * A Gson and Serializable model of one destination change, with all its fields public.
 */
package com.peltelin.driver.order_serving.modifydestination.model;

import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.order_serving.serving.model.StopoverPoint;

import java.io.Serializable;
import java.util.List;

/**
 * A destination change of the order: whether it was accepted, the new destination and stopovers.
 */
public class ModifyDestinationResultModel implements Serializable {

    @SerializedName("is_accept")
    public boolean isAccept;

    @SerializedName("to_lat")
    public double toLat;

    @SerializedName("to_lng")
    public double toLng;

    @SerializedName("to_address")
    public String toAddress;

    @SerializedName("to_poi_id")
    public String toPoiId;

    /**
     * Its values are not interpreted here.
     */
    @SerializedName("update_type")
    public int updateType;

    @SerializedName("stopover_points")
    public List<StopoverPoint> stopoverPoints;
}
