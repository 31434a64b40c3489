/*
 * Shares the current payment's params across threads through one instance. The field is volatile,
 * and reads return null before the first set.
 */
package com.kf.universal.base.omega;

import com.kf.universal.open.param.UniversalPayParams;

/**
 * Holds the params of the payment in progress, which the pay events are tagged with.
 */
public class OrderStore {
    public static final OrderStore instance = new OrderStore();

    private volatile UniversalPayParams params;

    public UniversalPayParams getParams() {
        return params;
    }

    public void setParams(UniversalPayParams params) {
        this.params = params;
    }
}
