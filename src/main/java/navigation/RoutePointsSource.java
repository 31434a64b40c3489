/*
 * Supplies a route's points and way points on request; a RouteInfo2 receives one through
 * setRouteProxy.
 */
package navigation;

import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;

import java.util.List;

/**
 * 获取路书Points
 * */
public interface RoutePointsSource {
    List<LatLng> getRoutePoints();
    List<NavigationNodeDescriptor> getWayPoints();
}
