// Stand-in for the map router SDK (not served): keeps what the app sets on it; routes come from the points it is given.
package com.didichuxing.map.maprouter.sdk.base;

public class RouteUpdate {
    public final RoutePoint point;
    public final int updateType;

    public RouteUpdate(RoutePoint point) {
        this(point, 0);
    }

    public RouteUpdate(RoutePoint point, int updateType) {
        this.point = point;
        this.updateType = updateType;
    }
}
