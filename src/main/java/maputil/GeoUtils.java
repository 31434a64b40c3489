/*
 * Gives coordinate helpers on degree values: a tolerance compare of two doubles, a great-circle
 * distance on a sphere, and exact or tolerant equality of two LatLng points. nearlyEqualLatLng
 * applies nearlyEqual to latitude and to longitude separately, and both must pass.
 */
package maputil;

import com.didi.common.map.model.LatLng;

public class GeoUtils {
    public static boolean nearlyEqual(double a, double b) {
        // Both branches take the absolute difference, so argument order does not matter. A
        // difference of exactly 9.999999747378752E-6 still counts as equal.
        return a < b ? Math.abs(b - a) <= 9.999999747378752E-6D : Math.abs(a - b) <= 9.999999747378752E-6D;
    }
    public static double EARTH_RADIUS = 6370693.5D;
    public static double DEG_TO_RAD = 0.01745329252D;

    /**
     * Calculate the distcance between two points
     */
    public static double distance(double lng1, double lat1, double lng2, double lat2) {
        // Longitude comes before latitude in the parameters. All four degree values are turned
        // into radians, and then the spherical law of cosines gives the central angle. Example:
        // (lng 0, lat 0) to (lng 0, lat 1) gives acos(cos 0.01745) = 0.01745 rad, which times
        // EARTH_RADIUS is about 111,190.
        lng1 = lng1 * DEG_TO_RAD;
        lat1 = lat1 * DEG_TO_RAD;
        lng2 = lng2 * DEG_TO_RAD;
        lat2 = lat2 * DEG_TO_RAD;
        double lngD = Math.cos(lng1 - lng2);
        double latD = Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * lngD;
        // Rounding can push the cosine just outside [-1, 1], where Math.acos returns NaN, so it is
        // clamped first.
        if (latD > 1.0D) {
            latD = 1.0D;
        } else if (latD < -1.0D) {
            latD = -1.0D;
        }

        return EARTH_RADIUS * Math.acos(latD);
    }

    /**
     * Whther two latlng are the same
     */
    public static boolean isSameLatLng(LatLng point1, LatLng point2) {
        if (point1 == null || point2 == null) {
            return false;
        }
        // This is exact double equality, so points from separate computations may differ here yet
        // pass nearlyEqualLatLng.
        if (point1.latitude == point2.latitude && point1.longitude == point2.longitude) {
            return true;
        }
        return false;
    }

    /**
     * 判断两个坐标点的经纬度是否近似相等
     */
    public static boolean nearlyEqualLatLng(LatLng first, LatLng second) {
        if (first != null && second != null) {
            return nearlyEqual(first.latitude, second.latitude)
                    && nearlyEqual(first.longitude, second.longitude);
        }
        return false;
    }
}
