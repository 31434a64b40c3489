// Stand-in for the map router SDK (not served): keeps what the app sets on it; routes come from the points it is given.
package com.didichuxing.map.maprouter.sdk.base;

import com.didi.common.map.model.LatLng;

public class RoutePoint {
    public final LatLng latLng;
    public final String name;
    public final String poiId;

    public RoutePoint(LatLng latLng, String name, String poiId) {
        this.latLng = latLng;
        this.name = name;
        this.poiId = poiId;
    }

    @Override
    public String toString() {
        return "RoutePoint{" + name + ", " + latLng + ", " + poiId + "}";
    }
}
