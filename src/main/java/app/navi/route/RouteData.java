/*
 * Holds a planned route's name, description, times and distance, with point lists and steps; the
 * three lists start empty rather than null, so callers can add to them at once.
 */
package app.navi.route;

import com.didi.common.map.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class RouteData {
    public String routeName;
    public String description;
    public long totalTime;
    public long totalDistance;
    public long startTime;
    public long endTime;
    public List<LatLng> routePoints = new ArrayList<>();
    public List<LatLng> smoothedPoints = new ArrayList<>();
    public List<Step> steps = new ArrayList<>();

    public static class Step {
        public String instruction;
        public long distance;
        public long duration;
        public String roadName;
    }
}
