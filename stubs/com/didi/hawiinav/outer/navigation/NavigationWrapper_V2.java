// Stand-in for the navigation engine's wrapper (not rebuilt): keeps the route, map and progress set on it, and the last traffic event list it was told.
package com.didi.hawiinav.outer.navigation;

import com.didi.map.outer.map.DidiMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import navigation.RouteInfo2;
import routeprogress.RouteProgress;
import trafficevent.TrafficEventPoint;

public class NavigationWrapper_V2 {
    private final NaviManager naviManager = new NaviManager();
    private RouteInfo2 currentRoute;
    private DidiMap synoNix;
    private List<TrafficEventPoint> trafficEvents;

    public RouteInfo2 getCurrentRoute() {
        return currentRoute;
    }

    public void setCurrentRoute(RouteInfo2 route) {
        this.currentRoute = route;
    }

    public DidiMap getSynoNix() {
        return synoNix;
    }

    public void setSynoNix(DidiMap map) {
        this.synoNix = map;
    }

    public NaviManager getNaviManager() {
        return naviManager;
    }

    public void onTrafficEventListChanged(List<TrafficEventPoint> points) {
        this.trafficEvents = points;
    }

    public List<TrafficEventPoint> getTrafficEvents() {
        return trafficEvents;
    }

    /** The engine's per-route progress. */
    public static class NaviManager {
        private final Map<Long, RouteProgress> progress = new HashMap<>();

        public RouteProgress getRouteProgress(long routeId) {
            return progress.get(routeId);
        }

        public void setRouteProgress(long routeId, RouteProgress routeProgress) {
            progress.put(routeId, routeProgress);
        }
    }
}
