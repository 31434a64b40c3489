/*
 * Gson fills data.order_list with one RecordOrder per order. An absent data or order_list stays
 * null, so readers check both; an absent duration_ms reads 0 and an absent recording reads false.
 */
package com.peltelin.driver.order_serving.serving.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the voice-record check: the orders whose trip was being recorded, with the time
 * recorded so far.
 */
public class NCheckVoiceRecordResponse extends BaseNetResponse {

    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("order_list")
        public List<RecordOrder> orderList;
    }

    /** One recorded order. */
    public static class RecordOrder {
        @SerializedName("oid")
        public String oid;

        @SerializedName("duration_ms")
        public long durationMs;

        @SerializedName("recording")
        public boolean recording;
    }
}
