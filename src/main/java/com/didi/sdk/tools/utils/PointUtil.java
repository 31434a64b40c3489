/*
 * Rejects coordinates that can't be a real position fix.
 */
package com.didi.sdk.tools.utils;

/**
 * Coordinate checks.
 */
public final class PointUtil {

    private PointUtil() {
    }

    /** True for NaN, out-of-range, or the (0, 0) "no fix" point. */
    public static boolean isInvalid(double latitude, double longitude) {
        // NaN fails every comparison and would slip past the range test below, so it is checked
        // first.
        if (Double.isNaN(latitude) || Double.isNaN(longitude)) {
            return true;
        }
        // The bounds are inclusive, so 90 and -180 pass; infinities fail here.
        if (latitude < -90 || latitude > 90 || longitude < -180 || longitude > 180) {
            return true;
        }
        return latitude == 0 && longitude == 0;
    }
}
