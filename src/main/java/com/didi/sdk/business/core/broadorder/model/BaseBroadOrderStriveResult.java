/*
 * Gson fills oid from the reply's "oid" key, on top of the fields of BaseNetResponse. The static
 * codeOf maps an errno to a StriveOrderResultCode.
 */
package com.didi.sdk.business.core.broadorder.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/**
 * A reply to a grab (strive) request: its errno, the order it is for and what the errno says
 * ({@link #resultCode}, set by the parser).
 */
public class BaseBroadOrderStriveResult extends BaseNetResponse {
    @SerializedName("oid")
    public String oid;

    /**
     * Marked transient, so Gson neither reads nor writes it; it stays null until it is set after
     * parsing.
     */
    public transient StriveOrderResultCode resultCode;

    public String getOrderID() {
        return oid;
    }

    public void setOrderID(String orderId) {
        oid = orderId;
    }

    public StriveOrderResultCode getStriveOrderResultCode() {
        return resultCode;
    }

    /** What a grab reply's errno says: 0 grabbed, 15011 wait, 15004 taken, 15005 cancelled. */
    public static StriveOrderResultCode codeOf(int errno) {
        if (errno == 0) {
            return StriveOrderResultCode.SUCCESS;
        } else if (errno == 15011) {
            return StriveOrderResultCode.WAIT;
        } else if (errno == 15004) {
            return StriveOrderResultCode.STRIVED_ORDER;
        } else if (errno == 15005) {
            return StriveOrderResultCode.ORDER_CANCEL;
        }
        // Any errno not listed above, negative ones included, falls to OTHER.
        return StriveOrderResultCode.OTHER;
    }
}
