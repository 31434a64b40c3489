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
    /** The token the broadcast push carried; a grab request sends it back. */
    public String mPushToken;
    /** Whether the order came in a DMC message rather than a broadcast push. */
    public boolean isGrabFromDmcMsg;
}
