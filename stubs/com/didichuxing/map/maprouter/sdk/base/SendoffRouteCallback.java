// Stand-in for the map router SDK (not served): keeps what the app sets on it; routes come from the points it is given.
package com.didichuxing.map.maprouter.sdk.base;

/** The route to the destination, with its stopovers. */
public interface SendoffRouteCallback extends MapRouter.NaviContract {
    void onArrivedPassPoint(RoutePassPoint point);

    void onArrivedPassPoint200(RoutePassPoint point, boolean isChangeOrder);
}
