/*
 * Gson fills data from the answer's data object; SceneCardPresenter treats a null data, or a
 * non-zero errno, as no card and hides the view.
 */
package com.peltelin.driver.order_serving.serving.component.scenecard.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of the scene card request: the card to show on the serving page, or no data for none.
 */
public class SceneCardResponse extends BaseNetResponse {

    @SerializedName("data")
    public Data data;

    public static class Data implements Serializable {
        @SerializedName("title")
        public String title;

        @SerializedName("content")
        public String content;
    }
}
