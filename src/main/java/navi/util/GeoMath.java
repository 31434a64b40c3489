/*
 * Spherical geometry helpers in radians, built around the haversine hav(x) = sin²(x/2), plus
 * Mercator and range-wrapping utilities. A distance comes from combining centralHaversine,
 * archHaversine and EARTH_RADIUS.
 */
package navi.util;

/**
 * 地理计算工具
 */
public class GeoMath {
    public static final double EARTH_RADIUS = 6371009;

    public static boolean approxEqual(double a, double b) {
        return Math.abs(a - b) < .000001;
    }

    public static double haversineAngle(double val) {
        // Gives sin(x) from hav(x), since sin x = 2·sqrt(hav·(1 − hav)); for example, 0.5 gives 1,
        // the sine of 90°.
        return 2 * Math.sqrt(val * (1 - val));
    }

    // 由 sin(x) 求 hav(x)，适用于 |x| <= 90°
    public static double squaredToHalfAngle(double sinSq) {
        // With the argument s = sin x, this equals (1 − cos x)/2 without subtracting cos x from 1,
        // which keeps precision for small x; s = 1 gives 0.5.
        return sinSq * sinSq / (1 + Math.sqrt(1 - sinSq * sinSq)) * .5;
    }

    public static double haversine(double angle) {
        double sin = Math.sin(.5 * angle);
        return sin * sin;
    }

    public static double archHaversine(double theta) {
        return 2 * Math.asin(Math.sqrt(theta));
    }

    public static double centralHaversine(double lat1, double lat2, double dLng) {
        // Haversine of the central angle between two points from their latitudes and longitude
        // difference. archHaversine turns it into the angle, and multiplying by EARTH_RADIUS gives
        // the distance.
        return haversine(lat1 - lat2) + haversine(dLng) * Math.cos(lat1) * Math.cos(lat2);
    }

    public static double gudermannian(double val) {
        return 2 * Math.atan(Math.exp(val)) - .5 * Math.PI;
    }

    public static double wrapValue(double val, double max) {
        // Adding max before the second modulo maps negative values into [0, max): −30 with max 360
        // gives 330.
        return (val % max + max) % max;
    }

    public static double wrapRange(double val, double min, double max) {
        // Values already in [min, max) pass through unchanged; 190 in [−180, 180) becomes −180 +
        // 10 = −170.
        return val >= min && val < max ? val : min + wrapValue(val - min, max - min);
    }

    public static double clamp(double val, double min, double max) {
        return val < min ? min : (val > max ? max : val);
    }

    public static double mercatorY(double angle) {
        // Mercator y of a latitude; gudermannian is its inverse, and the result grows without
        // bound as the angle nears ±π/2.
        return Math.log(Math.tan(angle * .5 + .25 * Math.PI));
    }

    public static double symmetricTerm(double x, double y) {
        double sqx = Math.sqrt(x * (1 - x));
        double sqy = Math.sqrt(y * (1 - y));
        // If x = hav(a) and y = hav(b) for angles in [0, π], this equals sin(a + b), because
        // 2·sqrt(x(1 − x)) = sin a and 1 − 2y = cos b.
        return (sqx + sqy - 2 * (sqx * y + sqy * x)) * 2;
    }
}
