/*
 * Holds one DIDILocation in a final field; the getter returns that same reference, which is null
 * if the wrapper was built with null.
 */
package com.didichuxing.bigdata.dp.locsdk;

/**
 * The latest result of the GPS/FLP unifier.
 */
public class GPSFLPLocationWrapper {
    public final DIDILocation location;

    public GPSFLPLocationWrapper(DIDILocation location) {
        this.location = location;
    }

    public DIDILocation getLocation() {
        return location;
    }
}
