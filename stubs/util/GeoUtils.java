// Stand-in for the shared util library's geometry (not served): point-in-polygon by ray casting on latitude/longitude.
package util;

import com.didi.common.map.Map;
import com.didi.common.map.model.LatLng;

import java.util.List;

public final class GeoUtils {

    private GeoUtils() {
    }

    /** Whether the point lies inside the polygon (vertices in order); the map is not needed for the test. */
    public static boolean isPointInPolygon(Map map, List<LatLng> polygon, LatLng point) {
        boolean inside = false;
        int n = polygon.size();
        for (int i = 0, j = n - 1; i < n; j = i++) {
            LatLng pi = polygon.get(i);
            LatLng pj = polygon.get(j);
            if ((pi.latitude > point.latitude) != (pj.latitude > point.latitude)
                    && point.longitude < (pj.longitude - pi.longitude) * (point.latitude - pi.latitude)
                    / (pj.latitude - pi.latitude) + pi.longitude) {
                inside = !inside;
            }
        }
        return inside;
    }
}
