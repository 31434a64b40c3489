/*
 * Feeds positions into a RouteEngine one TrackPoint at a time and resets the engine when a fix
 * lands far from the previous one; both public methods are synchronized on the tracker, so index
 * and position updates do not interleave.
 */
package s2;

import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MapOverlay;

import app.util.GeoMath;

import java.util.ArrayList;
import java.util.List;

/**
 * 轨迹跟踪器
 */
public class RouteTracker {
    public RouteEngine engine;
    public LatLng lastPosition = null;

    public RouteTracker(MapOverlay map) {
        engine = new RouteEngine(map);
    }

    public synchronized void updateIndex(int routeIndex) {
        engine.setRouteIndex(routeIndex);
    }

    public synchronized void updatePosition(LatLng latLng, float bearing) {
        if (latLng == null) {
            return;
        }
        List<TrackPoint> points = new ArrayList<>();
        if (lastPosition != null) {
            float distance = (float) GeoMath.haversineDistance(lastPosition.latitude, lastPosition.longitude,
                    latLng.latitude, latLng.longitude);
            // The reset runs before the new point is appended, so the far point starts the fresh
            // track; the check is skipped only on the first fix.
            if (distance > 2000) {// 位置跳变过大时重置轨迹
                engine.reset();
            }
        }
        TrackPoint point = new TrackPoint();
        point.position = latLng;
        point.bearing = bearing;
        points.add(point);
        engine.appendPoints(points);
        lastPosition = latLng;
    }
}
