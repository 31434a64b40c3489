// Stand-in for the VDR engine's EKF position output (native engine, not served).
package com.didi.vdr.entity;

public class EKFVdrPosition {
    public double mLon, mLat;
    public float mGpsAccuracy;
}
