/*
 * Gson maps the JSON keys errno and errmsg onto the public fields, and subclasses inherit them.
 * The class is Serializable, so instances of it and of its subclasses can be written with Java
 * serialization.
 */
package com.didi.sdk.foundation.net;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Envelope every backend answer carries: errno 0 ({@link NetConstants.ErrorNo#noError}) is success.
 * Responses with data extend it and add their own fields.
 */
public class BaseNetResponse implements Serializable {

    @SerializedName("errno")
    public int errno;

    @SerializedName("errmsg")
    public String errmsg;

    /**
     * Leaves errno at 0, which reads as success, and errmsg null.
     */
    public BaseNetResponse() {
    }

    public BaseNetResponse(int errno, String errmsg) {
        this.errno = errno;
        this.errmsg = errmsg;
    }
}
