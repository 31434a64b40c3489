// Stand-in for the navigation engine's route point record (navigation engine, not rebuilt): a point and its coordinate index on the route.
package com.didi.hawiinav.swig;

public class RGMapRoutePoint_t {
    public int coorIdx;
    public RGGeoPoint_t geoPoint = new RGGeoPoint_t();

    public int getCoorIdx() {
        return coorIdx;
    }

    public RGGeoPoint_t getGeoPoint() {
        return geoPoint;
    }
}
