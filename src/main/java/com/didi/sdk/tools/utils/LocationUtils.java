/*
 * Provides geographic helpers: a great-circle distance in metres on a sphere of radius
 * EARTH_RADIUS, and a range check that rejects coordinates outside ±90 latitude or ±180 longitude,
 * as well as the exact point (0, 0).
 */
package com.didi.sdk.tools.utils;

public final class LocationUtils {

    public static final double MAX_LONGITUDE = 180;  // 经度最大值

    public static final double MAX_LATITUDE = 90;  // 纬度最大值

    public static final double ZERO_LONGITUDE = 0.0;

    public static final double ZERO_LATITUDE = 0.0;

    public static final double EARTH_RADIUS = 6378137.0;

    /**
     * 计算两点之间的距离
     */
    public static double calculateDistance(final double startLatitude,
                                           final double startLongitude,
                                           final double endLatitude,
                                           final double endLongitude) {

        final double radianStartLatitude = Math.toRadians(startLatitude);
        final double radianEndLatitude = Math.toRadians(endLatitude);
        final double latitudeDiffValue = radianStartLatitude - radianEndLatitude;
        final double longitudeDiffValue = Math.toRadians(startLongitude) -
                Math.toRadians(endLongitude);

        // This is the haversine term. For two equator points one degree of longitude apart, value
        // ≈ 7.615e-5 and asin(sqrt(value)) ≈ 0.0087266, so the distance is 2 × 6378137 × 0.0087266
        // ≈ 111,319 m.
        final double value = Math.pow(Math.sin(latitudeDiffValue / 2.0), 2.0) +
                Math.cos(radianStartLatitude) *
                        Math.cos(radianEndLatitude) *
                        Math.pow(Math.sin(longitudeDiffValue / 2.0), 2.0);

        return 2.0 * EARTH_RADIUS * Math.asin(Math.sqrt(value));
    }


    /**
     * 位置是否正确
     */
    public static boolean isValidLocation(double latitude, double longitude) {
        // The bounds are inclusive, so (90, 180) passes. Only the exact pair (0, 0) is rejected at
        // the origin; (0, 5) passes.
        if ((longitude == ZERO_LONGITUDE && latitude == ZERO_LATITUDE
                || (longitude > MAX_LONGITUDE) || (latitude > MAX_LATITUDE)
                || (longitude < -MAX_LONGITUDE) || (latitude < -MAX_LATITUDE))) {
            return false;
        }
        return true;
    }
}
