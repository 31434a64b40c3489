/*
 * Mutable holder for a route's alternatives, name, JSON data, label and selected index.
 */
package camera.overlay;

import com.didi.navi.outer.json.RouteJson;

import java.util.ArrayList;

public class NavRouteInfo {
    public static final int FIRST_INDEX = 0;
    public static final int NO_INDEX = -1;
    public ArrayList<RouteProxy> routes = null;
    public String routeName;
    public RouteJson routeJson;
    public String routeLabel = "";
    public int index = 0;
}
