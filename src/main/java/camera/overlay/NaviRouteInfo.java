/*
 * Wraps a Route in the NavigationPlanDescriptor form the map view draws from.
 */
package camera.overlay;

import app.navigation.route.Route;

/**
 * A route as the navigation map view draws it.
 */
public class NaviRouteInfo extends NavigationPlanDescriptor {

    public NaviRouteInfo(Route route) {
        super(route);
    }
}
