// Stand-in for the VDR engine's car attitude output (native engine, not served).
package com.didi.vdr.entity;

public class CarAttitude {
    public float mYaw, mPitch, mRoll;
    public float mYawConfidence, mPitchConfidence, mRollConfidence;
    public int mYawSrc, mPitchSrc, mRollSrc;
    public float mYawVDR, mYawVDRConfidence;
    public float mGyroscopeYaw, mGyroscopePitch, mGyroscopeRoll;
    public float mGyroscopeYawConfidence, mGyroscopePitchConfidence, mGyroscopeRollConfidence;
}
