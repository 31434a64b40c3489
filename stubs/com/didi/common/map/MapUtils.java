// Stand-in for the map adapter's map helpers (map renderer, not rebuilt): bounds arithmetic.
package com.didi.common.map;

import com.didi.common.map.model.Bounds;
import com.didi.common.map.model.LatLng;

public final class MapUtils {

    private MapUtils() {
    }

    /** The bounds widened to hold the point as well. */
    public static Bounds getBoundsWithPoint(Bounds bounds, LatLng point) {
        return new Bounds.Builder().include(bounds.southwest).include(bounds.northeast).include(point).build();
    }
}
