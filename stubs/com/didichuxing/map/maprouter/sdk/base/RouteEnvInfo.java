// Stand-in for the map router SDK (not served): keeps what the app sets on it; routes come from the points it is given.
package com.didichuxing.map.maprouter.sdk.base;

import java.util.List;

public class RouteEnvInfo {
    private String passengerId;
    private String orderId;
    private String version;
    private boolean locSwitch;
    private List<RoutePoint> routePoints;

    public void setPassengerId(String passengerId) {
        this.passengerId = passengerId;
    }

    public String getPassengerId() {
        return passengerId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    public void setLocSwitch(boolean locSwitch) {
        this.locSwitch = locSwitch;
    }

    public boolean getLocSwitch() {
        return locSwitch;
    }

    public void setRoutePoints(List<RoutePoint> routePoints) {
        this.routePoints = routePoints;
    }

    public List<RoutePoint> getRoutePoints() {
        return routePoints;
    }

    @Override
    public String toString() {
        return "RouteEnvInfo{oid=" + orderId + ", passenger=" + passengerId + ", locSwitch=" + locSwitch + "}";
    }
}
