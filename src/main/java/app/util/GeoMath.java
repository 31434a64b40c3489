/*
 * Converts between latitude/longitude and two planar Mercator grids and measures distances and
 * bearings. The int grid scales degrees by METERS_PER_DEGREE and adds fixed x and y offsets, which
 * the shift and unshift helpers add or remove; latLngToPoint and geoPointToPoint go one way and
 * fillGeoPoint goes back. The double grid maps the world onto a square 2.68435456E8 units wide.
 * Meter distances come from a spherical haversine formula, while bearings come from Android's
 * Location.distanceBetween.
 */
package app.util;

import android.graphics.Point;
import android.location.Location;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.map.core.point.DoublePoint;
import com.didi.map.core.point.GeoPoint;
import com.didi.map.outer.model.LatLng;

public class GeoMath {
    public static final double METERS_PER_DEGREE = 111319.49077777778;
    public static final int MERCATOR_OFFSET_X = 20037508;
    public static final int MERCATOR_OFFSET_Y = 30240971;
    public static final double DEG_TO_RAD = 0.017453292519943295;
    public static final double RAD_TO_DEG = 114.59155902616465;
    public static final double HALF_DEG_TO_RAD = 0.008726646259971648;

    public static void distanceBetween(double startLat, double startLng, double endLat, double endLng, float[] results) {
        if (results != null && results.length >= 1) {
            Location.distanceBetween(startLat, startLng, endLat, endLng, results);
            // A negative initial bearing gets 360 added, e.g. -90 becomes 270; only results[1] is
            // adjusted, so a final bearing written to results[2] keeps its sign.
            if (results.length > 1 && results[1] < 0.0F) {
                results[1] += 360.0F;
            }

            // The distance Location wrote is replaced by the haversine value, so results[0]
            // matches distance and distanceMeters while the bearings stay Location's.
            results[0] = (float)haversineDistance(startLat, startLng, endLat, endLng);
        } else {
            throw new IllegalArgumentException("results is null or has length < 1");
        }
    }

    public static double haversineDistance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = toRadians(lat2 - lat1);
        double dLng = toRadians(lng2 - lng1);
        double lat1Rad = toRadians(lat1);
        double lat2Rad = toRadians(lat2);
        double a = Math.sin(dLat / 2.0) * Math.sin(dLat / 2.0) + Math.sin(dLng / 2.0) * Math.sin(dLng / 2.0) * Math.cos(lat1Rad) * Math.cos(lat2Rad);
        // Haversine on a sphere of radius 6371 km, returned in meters: two points one degree of
        // latitude apart on one meridian give a ≈ 7.615e-5 and 2 × 0.008727 × 6371000 ≈ 111195 m.
        return Math.atan2(Math.sqrt(a), Math.sqrt(1.0 - a)) * 2.0 * 6371.0 * 1000.0;
    }

    public static double toRadians(double degrees) {
        return degrees * 3.141592653589793 / 180.0;
    }

    public static double pointToLat(int y) {
        // Inverse of latToPointY; 114.59… equals 360/π, so the atan result is doubled and
        // converted to degrees in one step before subtracting 90.
        return Math.atan(Math.exp((double)(y - 30240971) / 111319.49077777778 * 0.017453292519943295)) * 114.59155902616465 - 90.0;
    }

    public static double pointToLng(int x) {
        return (double)(x - 20037508) / 111319.49077777778;
    }

    public static int latToPointY(double lat) {
        return (int)(Math.log(Math.tan((lat + 90.0) * 0.008726646259971648)) / 0.017453292519943295 * 111319.49077777778 + 3.0240971E7);
    }

    public static int lngToPointX(double lng) {
        return (int)(lng * 111319.49077777778 + 2.0037508E7);
    }

    public static int unshiftY(int y) {
        return y - 30240971;
    }

    public static int unshiftX(int x) {
        return x - 20037508;
    }

    public static int shiftY(int y) {
        return y + 30240971;
    }

    public static int shiftX(int x) {
        return x + 20037508;
    }

    public static GeoPoint createGeoPoint(int x, int y) {
        GeoPoint point = new GeoPoint();
        fillGeoPoint(x, y, point);
        return point;
    }

    /**
     * x and y are unshifted grid values as returned by latLngToPoint; the E6 casts truncate
     * degrees to whole millionths.
     */
    public static void fillGeoPoint(int x, int y, GeoPoint point) {
        x = shiftX(x);
        y = shiftY(y);
        point.setLatitudeE6((int)(pointToLat(y) * 1000000.0));
        point.setLongitudeE6((int)(pointToLng(x) * 1000000.0));
    }

    public static Point latLngToPoint(LatLng latLng) {
        if (latLng == null) {
            throw new IllegalArgumentException("point is null");
        } else {
            // The offset is added before the int cast and removed after, so the value is floored
            // rather than truncated toward zero: longitude -0.00001 gives 20037506.887, then
            // 20037506, then -2 rather than -1. Latitude 0, longitude 0 maps to (0, 0).
            return new Point(unshiftX(lngToPointX(latLng.longitude)), unshiftY(latToPointY(latLng.latitude)));
        }
    }

    public static Point geoPointToPoint(GeoPoint geoPoint) {
        if (geoPoint == null) {
            throw new IllegalArgumentException("point is null");
        } else {
            return new Point(unshiftX(lngToPointX((double)geoPoint.getLongitudeE6() / 1000000.0)), unshiftY(latToPointY((double)geoPoint.getLatitudeE6() / 1000000.0)));
        }
    }

    public static double distance(LatLng start, LatLng end) {
        return haversineDistance(start.latitude, start.longitude, end.latitude, end.longitude);
    }

    public static DoublePoint latLngToDoublePoint(LatLng latLng) {
        double mercatorLat = Math.log(Math.tan((latLng.latitude + 90.0) * HALF_DEG_TO_RAD)) / DEG_TO_RAD;
        DoublePoint point = new DoublePoint();
        // x runs from 0 at longitude -180 to 2.68435456E8 at 180; y grows southward and equals
        // half the side, 134217728, at the equator, where mercatorLat is 0.
        point.x = (latLng.longitude + 180.0) / 360.0 * 2.68435456E8;
        point.y = (180.0 - mercatorLat) / 360.0 * 2.68435456E8;
        return point;
    }

    public static double mercatorDistance(LatLng start, LatLng end) {
        DoublePoint startPoint = latLngToDoublePoint(start);
        DoublePoint endPoint = latLngToDoublePoint(end);
        return Math.sqrt(Math.pow(startPoint.x - endPoint.x, 2.0) + Math.pow(startPoint.y - endPoint.y, 2.0));
    }

    public static LatLng pointToLatLng(DoublePoint point) {
        double mercatorLat = 180.0 - point.y * 360.0 / 2.68435456E8;
        double lng = point.x * 360.0 / 2.68435456E8 - 180.0;
        // Dividing by HALF_DEG_TO_RAD multiplies by 360/π, undoing the (lat + 90) halving done in
        // latLngToDoublePoint.
        double lat = Math.atan(Math.exp(mercatorLat * DEG_TO_RAD)) / HALF_DEG_TO_RAD - 90.0;
        return new LatLng(lat, lng);
    }

    /**
     * 计算两点间以米为单位的距离。
     *
     * @param p1 起点 LatLng
     * @param p2 终点 LatLng
     * @return 两点间距离（米）
     */
    public static float distanceMeters(@NonNull LatLng p1, @NonNull LatLng p2) {
        return (float) haversineDistance(p1.latitude, p1.longitude, p2.latitude, p2.longitude);
    }

    /**
     * 计算两点间的方位角（单位度，北为 0，顺时针）。
     * 取自 `Location.distanceBetween` 输出的第二个元素。
     *
     * @param start 起点
     * @param end   终点
     * @return 方位角（单位度，[0..360)）
     */
    public static float bearing(LatLng start, LatLng end) {
        if (start == null || end == null) {
            return 0;
        }
        float[] results = new float[10];
        distanceBetween(start.latitude, start.longitude, end.latitude, end.longitude, results);
        return results[1];
    }

    /**
     * 将字符串解析为 long，为空或解析失败时返回 -1
     *
     * @param value 待解析的字符串
     * @return 解析结果
     */
    public static long parseLongOrDefault(String value) {
        if (TextUtils.isEmpty(value)) {
            return -1L;
        }
        // Long.parseLong does not trim, so input such as " 5" also yields -1, and a literal "-1"
        // cannot be told apart from a failure.
        try {
            return Long.parseLong(value);
        } catch (final Exception e) {
            return -1L;
        }
    }
}
