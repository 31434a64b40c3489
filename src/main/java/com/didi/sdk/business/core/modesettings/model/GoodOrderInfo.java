/*
 * Gson target for the good-order group; goods and packages share one Item shape with title, text
 * and a selected flag, and each list is null when absent.
 */
package com.didi.sdk.business.core.modesettings.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The good-order group: single goods and packages the driver may choose. */
public class GoodOrderInfo {
    @SerializedName("goods")
    private List<Item> goods;
    @SerializedName("packages")
    private List<Item> packages;

    public List<Item> getGoods() {
        return goods;
    }

    public List<Item> getPackages() {
        return packages;
    }

    public static class Item {
        @SerializedName("title")
        public String title;
        @SerializedName("desc")
        public String desc;
        /**
         * False when the key is absent.
         */
        @SerializedName("selected")
        public boolean selected;
    }
}
