/*
 * Gson model of the home index answer, read as data, then driver_info, then reg_url. A key missing
 * from the JSON leaves its field null, so readers check each level. Serializable lets the parts be
 * put in a Bundle or Intent.
 */
package com.didi.sdk.business.core.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of the home index request: what the home page shows of the driver, such as the
 * registration page of a driver not yet signed up.
 */
public class HomeDIndexResponse extends BaseNetResponse {

    @SerializedName("data")
    public Data data;

    public static class Data implements Serializable {
        @SerializedName("driver_info")
        public DriverInfo driverInfo;
    }

    public static class DriverInfo implements Serializable {
        /** The registration (recruit) page. */
        @SerializedName("reg_url")
        public String regUrl;
    }
}
