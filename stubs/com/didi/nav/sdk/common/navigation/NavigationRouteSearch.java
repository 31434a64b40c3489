// Stand-in for the navigation SDK's route search contract (navigation engine, not rebuilt).
package com.didi.nav.sdk.common.navigation;

import navigation.RouteInfo2;

public interface NavigationRouteSearch {

    /** Receives the planned route or the reason there is none. */
    interface RouteResultCallback {
        void onRouteResult(RouteInfo2 route, String recommendInfo);

        void onRouteError(String message);
    }
}
