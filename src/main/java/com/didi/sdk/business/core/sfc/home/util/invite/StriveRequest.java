/*
 * An immutable pair of ids that names one grab of an invite order: the order itself and the
 * broadcast order that offered it. The constructor sets both once.
 */
package com.didi.sdk.business.core.sfc.home.util.invite;

/**
 * A grab (strive) of a carpool invite order: the order and the broadcast order that offered it.
 */
public class StriveRequest {
    private final String orderId;
    private final String broadOrderId;

    public StriveRequest(String orderId, String broadOrderId) {
        this.orderId = orderId;
        this.broadOrderId = broadOrderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getBroadOrderId() {
        return broadOrderId;
    }
}
