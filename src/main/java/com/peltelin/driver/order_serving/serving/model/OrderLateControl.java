/*
 * Gson-mapped, serializable model of passenger-late control, with each field bound to its
 * snake_case JSON key; absent keys leave 0 for the ints and null for the hints.
 */
package com.peltelin.driver.order_serving.serving.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Passenger-late control of an arrived order: times in seconds and the hints shown before and
 * after the passenger's allowed time.
 */
public class OrderLateControl implements Serializable {

    @SerializedName("d_arrived_time")
    public int dArrivedTime;

    @SerializedName("current_time")
    public int currentTime;

    @SerializedName("p_late_time")
    public int pLateTime;

    @SerializedName("psg_no_late_text")
    public Text psgNoLateText;

    @SerializedName("psg_late_text")
    public Text psgLateText;

    /**
     * Wrapper of one hint; only the time_hint key is mapped.
     */
    public static class Text implements Serializable {
        @SerializedName("time_hint")
        public String timeHint;
    }
}
