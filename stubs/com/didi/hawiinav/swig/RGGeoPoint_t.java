// Stand-in for the navigation engine's geo point record (navigation engine, not rebuilt): holds what the engine filled in.
package com.didi.hawiinav.swig;

public class RGGeoPoint_t {
    public double lng;
    public double lat;

    public double getLng() {
        return lng;
    }

    public double getLat() {
        return lat;
    }
}
