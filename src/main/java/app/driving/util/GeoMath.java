/*
 * Static spherical-math helpers working in radians: the haversine and its inverse, a haversine sum
 * for two latitudes and a longitude gap, Mercator projection and its inverse through the
 * Gudermannian, and range wrapping and clamping. Passing the result of haversineSum to
 * inverseHaversine gives the central angle between two points.
 */
package app.driving.util;

public class GeoMath {

    public static boolean isNearlyEqual(double a, double b) {
        // The tolerance is absolute, not relative, so it also works for values near zero.
        return Math.abs(a - b) < 1e-6;
    }

    public static double haversine(double d) {
        return Math.sin(d / 2.0) * Math.sin(d / 2.0);
    }

    public static double inverseHaversine(double d) {
        return 2.0 * Math.asin(Math.sqrt(d));
    }

    public static double haversineSum(double lat1, double lat2, double dLon) {
        return haversine(lat1 - lat2) + haversine(dLon) * Math.cos(lat1) * Math.cos(lat2);
    }

    /**
     * Uses sin(x) = 2·sqrt(h(1−h)) where h = hav(x), which holds for x in [0, π]; h = 0.5 gives 1.
     */
    public static double sinFromHaversine(double h) {
        return 2 * Math.sqrt(h * (1 - h));
    }

    public static double eccentricTerm(double eccentricity) {
        return eccentricity * eccentricity / (Math.sqrt(1 - eccentricity * eccentricity) + 1) * 0.5;
    }

    public static double gudermannFunction(double y) {
        return 2 * Math.atan(Math.exp(y)) - Math.PI * 0.5;
    }

    public static double mercatorY(double lat) {
        return Math.log(Math.tan(lat * 0.5 + Math.PI * 0.25));
    }

    /**
     * Java % keeps the sign of the dividend, so adding base and taking % again maps negative
     * values into [0, base). For example, -30 with base 360 gives -30, then 330.
     */
    public static double wrapModulo(double val, double base) {
        return (val % base + base) % base;
    }

    /**
     * Values already in [min, max) pass through unchanged. Other values are shifted to start at
     * zero, wrapped, and shifted back: 190 in [-180, 180) becomes 370 mod 360 = 10, then -170.
     */
    public static double wrapIntoRange(double val, double min, double max) {
        if (val >= min && val < max) {
            return val;
        }

        return wrapModulo(val - min, max - min) + min;
    }

    public static double clamp(double val, double min, double max) {
        return val < min ? min : (val > max ? max : val);
    }

    public static double haversineOverlap(double theta1, double theta2) {
        double a = Math.sqrt(theta1 * (1 - theta1));
        double b = Math.sqrt(theta2 * (1 - theta2));
        return 2.0 * (a + b - 2.0 * (a * theta2 + b * theta1));
    }

    public static final double earthRadius = 6371009.0d;
}
