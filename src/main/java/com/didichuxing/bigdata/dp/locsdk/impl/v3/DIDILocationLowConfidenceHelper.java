/*
 * Judges the fix currently held by LocationStorage. It reads the storage on every call and keeps
 * no state of its own.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

/**
 * Whether the current fix is of low confidence: none stored, marked invalid, or less accurate
 * than LOW_CONFIDENCE_ACCURACY metres.
 */
public class DIDILocationLowConfidenceHelper {
    public static final float LOW_CONFIDENCE_ACCURACY = 100f;
    public static final DIDILocationLowConfidenceHelper instance = new DIDILocationLowConfidenceHelper();

    public static DIDILocationLowConfidenceHelper getInstance() {
        return instance;
    }

    public boolean isLowConfidence() {
        DIDILocation location = LocationStorage.getInstance().getCurrentLocation();
        // Accuracy is a radius in metres, so larger is worse: 150 is low confidence, while exactly
        // 100 is not.
        return location == null || !location.isValid() || location.getAccuracy() > LOW_CONFIDENCE_ACCURACY;
    }
}
