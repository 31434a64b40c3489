// Stand-in for the map SDK's gesture listener (map renderer, not rebuilt): told when the map comes to rest after a gesture.
package com.didi.map.outer.model;

public interface MapGestureListener {

    void onMapStable();
}
