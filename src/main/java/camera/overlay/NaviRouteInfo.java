package camera.overlay;

import app.navigation.route.Route;

/**
 * A route as the navigation map view draws it.
 */
public class NaviRouteInfo {
    public final Route route;

    public NaviRouteInfo(Route route) {
        this.route = route;
    }
}
