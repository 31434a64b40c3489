/*
 * Declares one filtering step that may replace or drop a strategy target.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

/**
 * One step of a LocBizWraper chain; returning null drops the target.
 */
interface StrategyInterceptor<T> {
    T intercept(T target);
}
