/*
 * Great-circle distance on a sphere of radius EARTH_RADIUS, using the haversine formula.
 */
package com.didichuxing.bigdata.dp.locsdk;

/**
 * Distances between coordinates on the Earth's sphere (haversine), in metres.
 */
public class EvilTransform {
    public static final double EARTH_RADIUS = 6378137.0;

    public static double calculateDistance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // Math.min clamps sqrt(a) to 1, so rounding just above 1 for near-antipodal points cannot
        // make asin return NaN; identical points give a = 0 and a distance of 0.
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1.0, Math.sqrt(a)));
    }
}
