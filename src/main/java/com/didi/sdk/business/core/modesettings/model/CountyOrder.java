/*
 * Gson target for the county-order group; detail holds the list of regions, each with a hidden
 * flag, a title and a link.
 */
package com.didi.sdk.business.core.modesettings.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The county-order group: the regions whose orders the driver may take. */
public class CountyOrder {
    /**
     * Null when the response has no detail object, since Gson leaves missing fields unset.
     */
    @SerializedName("detail")
    private Detail detail;

    public Detail getDetail() {
        return detail;
    }

    public static class Detail {
        @SerializedName("list")
        private List<CountyRegion> list;

        public List<CountyRegion> getList() {
            return list;
        }
    }

    public static class CountyRegion {
        /**
         * False when the key is absent.
         */
        @SerializedName("is_hidden")
        public boolean isHidden;
        @SerializedName("county_info")
        public CountyInfo countyInfo;
    }

    public static class CountyInfo {
        @SerializedName("title")
        public String title;
        @SerializedName("url")
        public String url;
    }
}
