// Stand-in for the VDR engine's fused-position input (native engine, not served).
package com.didi.vdr.entity;

public class FLPPosition {
    public long mTimestamp;

    public void setTimestamp(long timestamp) {
        mTimestamp = timestamp;
    }
}
