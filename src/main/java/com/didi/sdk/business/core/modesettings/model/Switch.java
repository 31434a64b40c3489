/*
 * Gson target for one switch: its key, title, text and a status that is 0 when absent.
 */
package com.didi.sdk.business.core.modesettings.model;

import com.google.gson.annotations.SerializedName;

/** One on/off setting. */
public class Switch {
    @SerializedName("key")
    public String key;
    @SerializedName("title")
    public String title;
    @SerializedName("desc")
    public String desc;
    /** 1: on. */
    @SerializedName("status")
    public int status;
}
