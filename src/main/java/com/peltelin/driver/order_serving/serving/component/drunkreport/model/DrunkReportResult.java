/*
 * Gson fills data from the answer's data object; with none it stays null, and resultText is null
 * when its key is absent.
 */
package com.peltelin.driver.order_serving.serving.component.drunkreport.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of a drunk report: the text to show the driver for a few seconds.
 */
public class DrunkReportResult extends BaseNetResponse {

    @SerializedName("data")
    public Data data;

    public static class Data implements Serializable {
        @SerializedName("result_text")
        public String resultText;
    }
}
