// Stand-in for the navigation engine's driver route request (not rebuilt): the values a route request carries.
package com.didi.navi.outer.json;

import com.didi.map.outer.model.LatLng;

import navigation.LocationInfo2;

public class DriverRouteParamReq {

    public String orderId;
    public String versionName;
    public String appKey;
    public String routeType;
    public LocationInfo2 fromWgs84;
    public LocationInfo2 fromGaode;
    public String tripId;
    public int routeKind;
    /** Route id. */
    public String sevengrvhr;
    /** Order status. */
    public int sevenzuthmfa;

    /** Where the driver's orders come from. */
    public enum DriverSourceType {
        SourceTypeDefault,
        SourceTypeHonghu,
        SourceTypeHxz,
        SourceTypeTripcloud,
        SouceTypeKeQi
    }

    /** A point the route passes through. */
    public static class PassPoint {
        public LatLng point;

        public PassPoint(LatLng point) {
            this.point = point;
        }
    }

    /** Builder of a request. */
    public static class sevenvcclib_2 {
        private final DriverRouteParamReq req = new DriverRouteParamReq();

        public sevenvcclib_2 sevenmgzea(String orderId) {
            req.orderId = orderId;
            return this;
        }

        public sevenvcclib_2 sevenmihyhp(String versionName) {
            req.versionName = versionName;
            return this;
        }

        public sevenvcclib_2 sevenjjlrls(String appKey) {
            req.appKey = appKey;
            return this;
        }

        public sevenvcclib_2 sevenvjwycqvp(String routeType) {
            req.routeType = routeType;
            return this;
        }

        public sevenvcclib_2 sevenrbfxobrui(LocationInfo2 fromWgs84) {
            req.fromWgs84 = fromWgs84;
            return this;
        }

        public sevenvcclib_2 sevenujlxrkf(LocationInfo2 fromGaode) {
            req.fromGaode = fromGaode;
            return this;
        }

        public sevenvcclib_2 sevenftmxepisp(String tripId) {
            req.tripId = tripId;
            return this;
        }

        public sevenvcclib_2 sevenoalsqdix(int routeKind) {
            req.routeKind = routeKind;
            return this;
        }

        public DriverRouteParamReq sevenzuthmfa() {
            return req;
        }
    }
}
