/*
 * A Gson model of one push payload.
 */
package com.peltelin.driver.order_serving.push;

import com.google.gson.annotations.SerializedName;

/**
 * Push 991008: the result of an arrival intercept for the orders named in oid; json holds the
 * intercept to show when status is 1.
 */
public class CommonDialogDmcResultMsg {

    @SerializedName("oid")
    public String oid;

    /**
     * Boxed, so a missing status is null and must be checked before it is compared with 1.
     */
    @SerializedName("status")
    public Integer status;

    @SerializedName("json")
    public String json;

    @Override
    public String toString() {
        // json is left out of the text.
        return "CommonDialogDmcResultMsg{oid=" + oid + ", status=" + status + '}';
    }
}
