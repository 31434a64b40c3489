// Stand-in for the location SDK's geo address manager (not served): keeps the newest reverse-geo
// result and the fix it was last checked against.
package com.didichuxing.bigdata.dp.locsdk.impl.v3.geo;

import android.content.Context;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.sdk.poibase.model.reversegeo.ReverseGeoResult;

public class GeoAddressManager {
    private final int[] geoTypes;
    private volatile ReverseGeoResult result;
    private volatile DIDILocation lastLocation;

    public GeoAddressManager(Context context, int[] geoTypes) {
        this.geoTypes = geoTypes;
    }

    public void updateReverseGeoResult(ReverseGeoResult result, String source) {
        this.result = result;
    }

    public ReverseGeoResult getReverseGeoResult() {
        return result;
    }

    public void onLocationUpdate(DIDILocation location) {
        lastLocation = location;
    }
}
