// Stand-in for the map adapter's marker (map renderer, not rebuilt): its position and icon, as set.
package com.didi.common.map.model;

public class Marker {
    public LatLng position;
    public BitmapDescriptor icon;
}
