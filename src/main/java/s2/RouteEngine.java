/*
 * Keeps a list of track points alongside an overlay: appendPoints adds each batch to both, and
 * reset empties both, so through these methods the list and the overlay stay in step.
 */
package s2;

import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MapOverlay;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the driven track of RouteTracker onto a map overlay, for the route of the given index.
 */
public class RouteEngine {
    public final MapOverlay overlay;
    public final List<TrackPoint> points = new ArrayList<>();
    public int routeIndex;

    public RouteEngine(MapOverlay overlay) {
        this.overlay = overlay;
    }

    public void setRouteIndex(int routeIndex) {
        this.routeIndex = routeIndex;
    }

    /** Drops the track drawn so far. */
    public void reset() {
        points.clear();
        overlay.clear();
    }

    public void appendPoints(List<TrackPoint> added) {
        // Positions are copied out first, so the overlay gets LatLng values while the list keeps
        // the full points; an empty batch adds nothing to either.
        List<LatLng> positions = new ArrayList<>();
        for (TrackPoint point : added) {
            positions.add(point.position);
        }
        points.addAll(added);
        overlay.addPoints(positions);
    }
}
