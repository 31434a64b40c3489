// Stand-in for the navigation engine's coordinate helper (navigation engine, not rebuilt): engine point to map point.
package com.didi.hawiinav.common.utils;

import com.didi.map.outer.model.LatLng;

public final class sevenlmrzxps_2 {
    private sevenlmrzxps_2() {
    }

    /** Longitude, latitude of the engine to a map LatLng. */
    public static LatLng sevenghhjmhuqj(double lng, double lat) {
        return new LatLng(lat, lng);
    }
}
