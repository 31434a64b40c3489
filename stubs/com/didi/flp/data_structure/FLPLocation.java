// Stand-in for the fused-location engine's result type (not served): a host Location with the
// matched road direction and the kind of fix the engine produced.
package com.didi.flp.data_structure;

import android.location.Location;

public class FLPLocation extends Location {
    public float lineDirection;
    public String kind = "flp_gps";

    public FLPLocation(String provider) {
        super(provider);
    }

    public float getLineDirection() {
        return lineDirection;
    }

    public long getElapsedRealtime() {
        return getElapsedRealtimeNanos() / 1000000L;
    }

    public String getKind() {
        return kind;
    }
}
