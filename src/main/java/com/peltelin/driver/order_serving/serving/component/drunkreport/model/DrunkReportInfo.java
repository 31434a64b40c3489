/*
 * Gson maps the answer's data object onto Data; with no data in the JSON the field stays null, so
 * callers check it before reading questionId or title.
 */
package com.peltelin.driver.order_serving.serving.component.drunkreport.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of the drunk-report question request while waiting for the passenger: the question to
 * ask the driver.
 */
public class DrunkReportInfo extends BaseNetResponse {

    @SerializedName("data")
    public Data data;

    public static class Data implements Serializable {
        @SerializedName("question_id")
        public String questionId;

        @SerializedName("title")
        public String title;
    }
}
