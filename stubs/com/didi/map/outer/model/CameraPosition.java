// Stand-in for the map SDK's camera position (map renderer, not rebuilt): how the map is turned, zoomed and tilted.
package com.didi.map.outer.model;

public class CameraPosition {
    /** Rotation of the map in degrees. */
    public float b;
    /** Zoom level. */
    public float c;
    /** Tilt in degrees. */
    public float d;
}
