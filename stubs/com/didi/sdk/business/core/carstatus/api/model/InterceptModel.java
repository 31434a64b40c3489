// Stand-in for the car-status SDK's intercept model (not served): the notice the backend sends to stop or warn the driver.
package com.didi.sdk.business.core.carstatus.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InterceptModel implements Serializable {

    @SerializedName("title")
    public String title;

    @SerializedName("content")
    public String content;

    @SerializedName("button_text")
    public String buttonText;
}
