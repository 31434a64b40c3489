package com.didi.sdk.business.core.broadorder.model;

/**
 * A broadcast order with how it came to the driver (pull type, serial, automatic broadcast, restored
 * from the local cache).
 */
public class BroadOrder extends BaseBroadOrder {
    public int mPullType;
    public boolean mIsSerial;
    public boolean isRecoveryFromCache;
    public boolean isAutoBroadOrder;
}
