// Stand-in for the navigation SDK's route request parameters (navigation engine, not rebuilt): the order's end points and ids.
package com.didi.navi.outer.json;

public class RouteParams {

    /** A named end point of the route. */
    public static class Point {
        public double lat;
        public double lng;
        public String name;
        public String uid;
        public String chooseFlag;

        public Point(double lat, double lng, String name) {
            this.lat = lat;
            this.lng = lng;
            this.name = name;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public String getName() {
            return name;
        }

        public String getUid() {
            return uid;
        }

        public String getChooseFlag() {
            return chooseFlag;
        }
    }

    public Point startPoint;
    public Point endPoint;
    public String token;
    public String orderId;
    public long driverId;
    public int bizType;
    public int orderStage;
    public String callerId;
    public long passengerId;
    public boolean needTraffic;
    public String psgPhone;
    public long expectedRouteId;

    public Point getStartPoint() {
        return startPoint;
    }

    public Point getEndPoint() {
        return endPoint;
    }

    public String getToken() {
        return token;
    }

    public String getOrderId() {
        return orderId;
    }

    public long getDriverId() {
        return driverId;
    }

    public int getBizType() {
        return bizType;
    }

    public int getOrderStage() {
        return orderStage;
    }

    public String getCallerId() {
        return callerId;
    }

    public long getPassengerId() {
        return passengerId;
    }

    public boolean getNeedTraffic() {
        return needTraffic;
    }

    public String getPsgPhone() {
        return psgPhone;
    }

    public long getExpectedRouteId() {
        return expectedRouteId;
    }
}
