// Stand-in for the map SDK's gesture listener adapter (map renderer, not rebuilt): a listener that ignores every event.
package com.didi.map.outer.model;

public class MapGestureListenerAdapter implements MapGestureListener {

    @Override
    public void onMapStable() {
    }
}
