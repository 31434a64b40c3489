// Stand-in for the VDR engine's GPS input (native engine, not served).
package com.didi.vdr.entity;

public class GPSData {
    public double mLon, mLat, mAltitude;
    public float mAccuracy, mBearing, mSpeed;
    public long mTimestamps;
    public int mUseInFixNumber;
    public float hdop;
}
