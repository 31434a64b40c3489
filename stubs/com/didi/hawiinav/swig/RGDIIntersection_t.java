// Stand-in for the navigation engine's intersection record (navigation engine, not rebuilt): holds what the engine filled in.
package com.didi.hawiinav.swig;

public class RGDIIntersection_t {
    public long intersection;
    public RGMapRoutePoint_t targetPos = new RGMapRoutePoint_t();
    public String roadName;
    public String outRoadName;
    public long actionLength;
    public long connectLength;

    public long getIntersection() {
        return intersection;
    }

    public RGMapRoutePoint_t getTargetPos() {
        return targetPos;
    }

    public String getRoadName() {
        return roadName;
    }

    public String getOutRoadName() {
        return outRoadName;
    }

    public long getActionLength() {
        return actionLength;
    }

    public long getConnectLength() {
        return connectLength;
    }
}
