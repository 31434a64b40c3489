/*
 * Gson model of the order detail answer, adding the order itself to the base response fields.
 */
package com.peltelin.driver.order_serving.serving.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the order detail request: the order as the backend holds it now.
 */
public class OrderDetailResponse extends BaseNetResponse {

    /**
     * Bound to the JSON key data; FlowServingOrderUtils treats null here as a failed load.
     */
    @SerializedName("data")
    public NOrderInfo data;
}
