/*
 * Gson target for the order-filter group, read from the fiter_order key of the page; holds its
 * switches and one traffic-control entry with title, text and link.
 */
package com.didi.sdk.business.core.modesettings.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The order-filter group: its switches and the traffic-control entry. */
public class FiterOrder {
    @SerializedName("title")
    public String title;
    @SerializedName("setting_items")
    public SettingItems settingItems;

    public static class SettingItems {
        /**
         * Same Switch type as the dispatch group; null when the key is absent.
         */
        @SerializedName("button_list")
        public List<Switch> buttonList;
        @SerializedName("traffic_control")
        public TrafficControl trafficControl;
    }

    public static class TrafficControl {
        @SerializedName("title")
        public String title;
        @SerializedName("desc")
        public String desc;
        @SerializedName("url")
        public String url;
    }
}
