/*
 * Pulls the first route and the error message out of a route search result, returning null or a
 * fixed placeholder text when the result is absent.
 */
package navi.util;

import com.didi.navi.outer.navigation.SearchRouteResultWrapper;

import navigation.RouteInfo2;

public class RouteResultUtil {

    public static RouteInfo2 getFirstRoute(SearchRouteResultWrapper searchRouteResultWrapper) {
        RouteInfo2 route = null;
        if (searchRouteResultWrapper != null && searchRouteResultWrapper.getRoutes() != null && searchRouteResultWrapper.getRoutes().size() > 0) {
            // The element is cast to RouteInfo2, so a route list holding another type throws
            // ClassCastException here.
            route = (RouteInfo2) searchRouteResultWrapper.getRoutes().get(0);
        }
        return route;
    }

    public static String getErrorMessage(SearchRouteResultWrapper searchRouteResultWrapper){
        String errorMessage;
        if (searchRouteResultWrapper != null) {
            errorMessage = searchRouteResultWrapper.getErrMessage();
        }else{
            errorMessage = "searchRouteResultWrapper==null";
        }
        return errorMessage;
    }
}
