/*
 * Gson model of the destination county reply. The counties arrive under data.value as SFCRegion
 * items, the same shape the business area reply uses.
 */
package com.didi.sdk.business.core.sfc.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The counties the driver can pick as a destination.
 */
public class SFCDestCountyResponse extends BaseNetResponse {
    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("value")
        public List<SFCRegion> value;
    }
}
