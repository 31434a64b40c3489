// Stand-in for the navigation engine's route search result (not rebuilt): the routes found and the error message.
package com.didi.navi.outer.navigation;

import java.util.ArrayList;

import navigation.RouteInfo2;

public class SearchRouteResultWrapper {

    private final ArrayList<RouteInfo2> routes;
    private final String errMessage;

    public SearchRouteResultWrapper(ArrayList<RouteInfo2> routes, String errMessage) {
        this.routes = routes;
        this.errMessage = errMessage;
    }

    public ArrayList<RouteInfo2> getRoutes() {
        return routes;
    }

    public String getErrMessage() {
        return errMessage;
    }

    /** The engine's recommendation text for the routes; this host recommends nothing. */
    public String getRecommendInfo() {
        return "";
    }
}
