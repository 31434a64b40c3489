/*
 * Gson fills data.scene from the answer; an absent scene reads 0, and absent data leaves the field
 * null.
 */
package com.peltelin.driver.order_serving.serving.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the finish-order request: the trip-end page scene to show next.
 */
public class NOrderFinishResponse extends BaseNetResponse {

    @SerializedName("data")
    public Data data;

    public static class Data implements java.io.Serializable {
        @SerializedName("scene")
        public int scene;
    }
}
