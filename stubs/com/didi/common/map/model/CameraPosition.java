// Stand-in for the map adapter's camera position (map renderer, not rebuilt): the point the camera looks at.
package com.didi.common.map.model;

public class CameraPosition {
    public final LatLng target;

    public CameraPosition(LatLng target) {
        this.target = target;
    }
}
