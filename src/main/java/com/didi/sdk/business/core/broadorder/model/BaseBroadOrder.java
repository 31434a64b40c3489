/*
 * Holds plain public fields; isExpired works out expiry from them by the wall clock.
 */
package com.didi.sdk.business.core.broadorder.model;

/**
 * A broadcast order as the cache holds it: its id, when it was received and how long it may be
 * grabbed.
 */
public class BaseBroadOrder {
    public String mOid;
    /** When the order was received, in ms. */
    public long receiveTime;
    /** Seconds the order may be grabbed after it was received; 0 or less: no limit. */
    public int mExpireSeconds;

    public String getOid() {
        return mOid;
    }

    public boolean isExpired() {
        // Example: with a 30 s limit, an order received 31000 ms ago gives 31000 > 30000, so it
        // has expired; at exactly 30000 ms it has not. The 1000L keeps the product in long.
        return mExpireSeconds > 0 && System.currentTimeMillis() - receiveTime > mExpireSeconds * 1000L;
    }
}
