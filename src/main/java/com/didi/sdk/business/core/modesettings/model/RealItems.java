/*
 * Gson target for the destination settings inside RealOrder: a title and the list of levels, each
 * with title, text and a selected flag.
 */
package com.didi.sdk.business.core.modesettings.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The destination settings: how strictly orders must head for the driver's destination. */
public class RealItems {
    @SerializedName("real_dest")
    public RealDest realDest;

    public static class RealDest {
        @SerializedName("title")
        public String title;
        /**
         * Null when the key is absent.
         */
        @SerializedName("levels")
        public List<IsDirect> levels;
    }

    /** One level; the selected one is in force. */
    public static class IsDirect {
        @SerializedName("title")
        public String title;
        @SerializedName("desc")
        public String desc;
        /** 1 when this level is selected, else 0. */
        @SerializedName("selected")
        public int selected;
    }
}
