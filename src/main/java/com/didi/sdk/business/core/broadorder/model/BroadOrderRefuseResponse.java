/*
 * Adds only the order id to the base response fields, so a refusal reply names its order.
 */
package com.didi.sdk.business.core.broadorder.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

/**
 * The server's answer to refusing a broadcast order.
 */
public class BroadOrderRefuseResponse extends BaseNetResponse {
    public String oid;
}
