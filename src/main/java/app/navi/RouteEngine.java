/*
 * Declares a route engine that plans a route from a start location, an end point and pass points
 * with RouteParams. It also exposes the route point source and offers stop and release for
 * teardown.
 */
package app.navi;

import navigation.LocationInfo2;
import navigation.RoutePointsSource;

import com.didi.map.outer.model.LatLng;

import java.util.List;

/**
 * 路线引擎
 */
public interface RouteEngine {

    void stop();

    /**
     * 路线规划
     */
    com.didi.navi.outer.json.sevenzuthmfa_2 planRoute(LocationInfo2 startInfo,
                                    LatLng endPoint,
                                    List<LatLng> passPoints,
                                    RouteParams callback);
    /**
     * 获取路线数据源
     */
    RoutePointsSource getRoutePointsSource();

    void release();
}
