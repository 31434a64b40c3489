/*
 * Gson target for the whole listen-mode page: the BaseNetResponse envelope plus data, whose five
 * fields each hold one settings group under the key the server uses.
 */
package com.didi.sdk.business.core.modesettings.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/** The listen-mode settings page: each group of settings may be absent. */
public class ListenModeResponse extends BaseNetResponse {
    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("dispatch_order")
        public DispatchOrder dispatchOrder;
        /**
         * The key is spelled fiter_order, matching the field name; changing either one breaks the
         * mapping.
         */
        @SerializedName("fiter_order")
        public FiterOrder fiterOrder;
        @SerializedName("good_order")
        public GoodOrderInfo goodOrder;
        @SerializedName("county_order")
        public CountyOrder countyOrder;
        @SerializedName("real_order")
        public RealOrder realOrder;
    }

    /** The destination settings. */
    public static class RealOrder {
        /**
         * Null when the response has no items.
         */
        @SerializedName("items")
        public RealItems items;
    }
}
