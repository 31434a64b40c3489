// Stand-in for the VDR engine's speed output (native engine, not served).
package com.didi.vdr.entity;

public class Speed {
    public float mSpeed, mConfidence;
    public int mSrc;
}
