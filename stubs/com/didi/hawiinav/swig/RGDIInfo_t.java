// Stand-in for the navigation engine's guidance record (navigation engine, not rebuilt): the next intersection and the distance to it.
package com.didi.hawiinav.swig;

public class RGDIInfo_t {
    public RGDIIntersection_t infoDIIntersection = new RGDIIntersection_t();
    public int distanceOfVehicleToTarget;

    public RGDIIntersection_t getInfoDIIntersection() {
        return infoDIIntersection;
    }

    public int getDistanceOfVehicleToTarget() {
        return distanceOfVehicleToTarget;
    }
}
