/*
 * Immutable: the order id is set in the constructor and can only be read afterwards.
 */
package com.didi.sdk.business.core.broadorder.model;

/**
 * The outcome of grabbing (striving for) a broadcast order, by order id.
 */
public class BroadOrderStriveResult {
    private final String orderId;

    public BroadOrderStriveResult(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderID() {
        return orderId;
    }
}
