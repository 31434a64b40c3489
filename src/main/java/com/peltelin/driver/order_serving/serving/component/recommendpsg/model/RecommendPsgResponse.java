/*
 * Gson fills Data from the answer's data object. An absent showType reads 0, while scene is an
 * Integer, so an absent scene stays null and can be told apart from 0.
 */
package com.peltelin.driver.order_serving.serving.component.recommendpsg.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of the recommended-passenger request: a card to show (show type 1 with a message) and
 * the page it links to.
 */
public class RecommendPsgResponse extends BaseNetResponse {

    @SerializedName("data")
    public Data data;

    public static class Data implements Serializable {
        @SerializedName("show_type")
        public int showType;

        @SerializedName("message")
        public String message;

        @SerializedName("card_url")
        public String cardUrl;

        @SerializedName("track_id")
        public String trackId;

        @SerializedName("scene")
        public Integer scene;
    }
}
