// Stand-in for the navigation SDK's adapter (navigation engine, not rebuilt): a route search answers with straight segments through the given points.
package com.didi.nav.sdk.common;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.SearchRouteResultWrapper;

import java.util.ArrayList;
import java.util.List;

import navigation.RouteInfo2;
import navigation.RouteSearchCallbacks;

public class NavigationAdapter {

    /** Why a route is searched. */
    public enum SearchNavigationRouteScene {
        CALC_TYPE_DRAW_LINE
    }

    /**
     * Answers at once with one route from start through the pass points to end, or with no route
     * and a message when start or end has no position.
     */
    public void searchNavigationRoute(NaviPoi start, NaviPoi end, List<DriverRouteParamReq.PassPoint> passList,
                                      SearchNavigationRouteScene scene, RouteSearchCallbacks.SearchRouteCallback callback) {
        callback.onSearchStart();
        ArrayList<RouteInfo2> routes = new ArrayList<>();
        if (start == null || start.point == null || end == null || end.point == null) {
            callback.onSearchResult(new SearchRouteResultWrapper(routes, "start or end has no position"));
            return;
        }
        List<LatLng> points = new ArrayList<>();
        points.add(start.point);
        if (passList != null) {
            for (DriverRouteParamReq.PassPoint pass : passList) {
                if (pass != null && pass.point != null) {
                    points.add(pass.point);
                }
            }
        }
        points.add(end.point);
        routes.add(new PlainRoute(points, start.name));
        callback.onSearchResult(new SearchRouteResultWrapper(routes, ""));
    }
}
