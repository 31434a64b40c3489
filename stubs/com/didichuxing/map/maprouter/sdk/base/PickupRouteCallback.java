// Stand-in for the map router SDK (not served): keeps what the app sets on it; routes come from the points it is given.
package com.didichuxing.map.maprouter.sdk.base;

/** The route to the pick-up point. */
public interface PickupRouteCallback extends MapRouter.NaviContract {
    void onRouteError(String errorMessage);

    boolean isRerouting();
}
