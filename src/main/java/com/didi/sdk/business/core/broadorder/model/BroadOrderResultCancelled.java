/*
 * One public field: the cancelled order's id.
 */
package com.didi.sdk.business.core.broadorder.model;

/**
 * A push telling that a broadcast order was cancelled.
 */
public class BroadOrderResultCancelled {
    public String mOrderId;
}
