// Stand-in for the VDR engine's position output (native engine, not served).
package com.didi.vdr.entity;

public class VDRPosition {
    public double mLon, mLat, mAltitude;
    public int mLonLatSrc, mAltitudeSrc;
    public float mHorizontalAccuracy, mVerticalAccuracy;
    public float mConfidence4Use;
    /** Negative when the TCN model gave no value. */
    public float mTCNYaw = -1, mTCNYawConfidence, mTCNSpeed = -1, mTCNSpeedConfidence;
}
