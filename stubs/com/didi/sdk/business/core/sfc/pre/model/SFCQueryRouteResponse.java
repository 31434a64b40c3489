// Stand-in for the carpool (SFC) backend's response models (backend, not rebuilt): the route of a carpool trip, with the dialog that shows it.
package com.didi.sdk.business.core.sfc.pre.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

public class SFCQueryRouteResponse extends BaseNetResponse {

    @SerializedName("data")
    public SFCRouteDialogModel data;

    public SFCRouteDialogModel getRouteDialogModel() {
        return data;
    }
}
