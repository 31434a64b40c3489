// Stand-in for the map router SDK (not served): keeps what the app sets on it; routes come from the points it is given.
package com.didichuxing.map.maprouter.sdk.base;

import com.didi.common.map.model.LatLng;

public class RoutePassPoint {
    public final String name;
    public final String poiId;
    public final String address;
    public final LatLng latLng;
    public final String stopId;

    public RoutePassPoint(String name, String poiId, String address, LatLng latLng, String stopId) {
        this.name = name;
        this.poiId = poiId;
        this.address = address;
        this.latLng = latLng;
        this.stopId = stopId;
    }

    @Override
    public String toString() {
        return "RoutePassPoint{" + stopId + ", " + name + ", " + latLng + "}";
    }
}
