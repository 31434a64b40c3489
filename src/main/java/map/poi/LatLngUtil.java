/*
 * Tolerance test for two map points; a null on either side makes the answer false.
 */
package map.poi;

import com.didi.common.map.model.LatLng;

/**
 * Point comparison for map POIs.
 */
public class LatLngUtil {
    /** About 0.1 m: closer points count as the same map point. */
    private static final double SAME_POINT_DEGREES = 1.0E-6;

    public static boolean isSamePoint(LatLng a, LatLng b) {
        // Each axis is compared on its own, so the match zone is a small square in degrees, not a
        // circle.
        return a != null && b != null
                && Math.abs(a.latitude - b.latitude) < SAME_POINT_DEGREES
                && Math.abs(a.longitude - b.longitude) < SAME_POINT_DEGREES;
    }
}
