/*
 * Read-only contract for a computed route: endpoints, point lists, way points, leg indexes and
 * times, road names, totals, toll and finished flags, and traffic events; RouteDelegate forwards
 * to it.
 */
package app.navi.route;

import com.didi.common.map.model.LatLng;

import java.util.List;

public interface RouteInfo {
    List<Integer> getLegIndexes();

    List<WayPoint> getWayPoints();

    String getRouteId();

    List<String> getRoadNames();

    LatLng getOrigin();

    boolean isTollRoute();

    List<LatLng> getRoutePoints();

    boolean isFinished();

    LatLng getDestination();

    int getDistance();

    List<LatLng> getSmoothedPoints();

    String getDescription();

    String getRouteName();

    int getLegTime(int legIndex);

    int getTime();

    com.didi.common.map.model.sevenmgzea_2.sevenghhjmhuqj_2[] getTrafficEvents();
}
