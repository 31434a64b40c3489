/*
 * Holds two int flag values, 0 and 1, for an order.
 */
package com.didi.sdk.business.core.broadorder.api.model;

/**
 * 是否为指派单
 */
public interface OrderZhiPaiType {
    int NORMAL = 0;
    int ASSIGN = 1;
}
