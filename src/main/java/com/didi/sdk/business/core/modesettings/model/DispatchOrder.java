/*
 * Gson target for the dispatch-order group: a title, one card with title, text and link, and the
 * list of switches under setting_items.
 */
package com.didi.sdk.business.core.modesettings.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The dispatch-order group: an explaining card and its switches. */
public class DispatchOrder {
    @SerializedName("group_title")
    public String groupTitle;
    @SerializedName("card_info")
    public CardInfo cardInfo;
    @SerializedName("setting_items")
    public SettingItems settingItems;

    public static class CardInfo {
        @SerializedName("title")
        public String title;
        @SerializedName("content")
        public String content;
        @SerializedName("url")
        public String url;
    }

    public static class SettingItems {
        /**
         * Null, not empty, when the JSON has no button_list.
         */
        @SerializedName("button_list")
        public List<Switch> buttonList;
    }
}
