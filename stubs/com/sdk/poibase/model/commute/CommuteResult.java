// Stand-in for the POI SDK's models (not served): the commute reply.
package com.sdk.poibase.model.commute;

import com.google.gson.annotations.SerializedName;
import com.sdk.poibase.model.HttpResultBase;

public class CommuteResult extends HttpResultBase {
    @SerializedName("commute_info")
    public CommuteInfo commuteInfo;

    @Override
    public String toString() {
        return "CommuteResult{errno=" + errno + ", commuteInfo=" + commuteInfo + "}";
    }
}
