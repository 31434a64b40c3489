// Stand-in for the navigation engine's driver route request (not rebuilt): the values a route request carries.
package com.didi.navi.outer.json;

import com.didi.map.outer.model.LatLng;

public class DriverRouteParamReq {

    /** A point the route passes through. */
    public static class PassPoint {
        public LatLng point;

        public PassPoint(LatLng point) {
            this.point = point;
        }
    }
}
