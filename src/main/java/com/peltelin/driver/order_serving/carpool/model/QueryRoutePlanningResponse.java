/*
 * Adds Gson fields on top of BaseNetResponse; the payload under data holds the route plan list.
 */
package com.peltelin.driver.order_serving.carpool.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the route plan request of a carpool trip.
 */
public class QueryRoutePlanningResponse extends BaseNetResponse {

    @SerializedName("data")
    public Data data;

    public static class Data implements Serializable {
        /**
         * Null when the key is absent; otherwise the entries keep the JSON's order.
         */
        @SerializedName("route_plan_list")
        public List<NRoutePlanData> routePlanList;
    }
}
