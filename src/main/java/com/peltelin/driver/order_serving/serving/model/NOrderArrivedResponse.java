/*
 * Gson fills OrderArrivedData from the answer's data object. Data itself, lateControl or intercept
 * may each be null when the backend leaves it out, so each is checked before use.
 */
package com.peltelin.driver.order_serving.serving.model;

import com.didi.sdk.business.core.carstatus.api.model.InterceptModel;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the arrived request: the passenger-late control that starts now, or an intercept that
 * stops the driver from reporting arrival.
 */
public class NOrderArrivedResponse extends BaseNetResponse {

    @SerializedName("data")
    public OrderArrivedData data;

    public static class OrderArrivedData implements java.io.Serializable {
        @SerializedName("late_control")
        public OrderLateControl lateControl;

        @SerializedName("intercept")
        public InterceptModel intercept;
    }
}
