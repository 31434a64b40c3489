// Stand-in for the map router SDK (not served): keeps what the app sets on it; routes come from the points it is given.
package com.didichuxing.map.maprouter.sdk.base;

public class RouteUpdate {
    public final RoutePoint point;
    public final int updateType;
    /** Made with a type: a destination change; without: a departure change. */
    public final boolean typed;

    public RouteUpdate(RoutePoint point) {
        this.point = point;
        this.updateType = 0;
        this.typed = false;
    }

    public RouteUpdate(RoutePoint point, int updateType) {
        this.point = point;
        this.updateType = updateType;
        this.typed = true;
    }
}
