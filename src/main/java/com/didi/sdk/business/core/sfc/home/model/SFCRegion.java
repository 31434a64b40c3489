/*
 * Gson maps one region that a picker can offer: its id and its shown name.
 */
package com.didi.sdk.business.core.sfc.home.model;

import com.google.gson.annotations.SerializedName;

/**
 * A place the carpool lists offer (business area or county).
 */
public class SFCRegion {
    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;
}
