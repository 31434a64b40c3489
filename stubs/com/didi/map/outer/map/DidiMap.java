// Stand-in for the map SDK's map (map renderer, not rebuilt): only the listener types the code implements.
package com.didi.map.outer.map;

import com.didi.map.outer.model.CollisionMarker;

public interface DidiMap {

    /** Touches and clicks on a collision marker. */
    interface sevengcrszp_2 {
        boolean sevengrvhr(CollisionMarker marker, float x, float y);

        boolean onMarkerClick(CollisionMarker marker);
    }
}
