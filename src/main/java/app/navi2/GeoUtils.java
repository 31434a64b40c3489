package app.navi2;

import static java.lang.Math.PI;
import static java.lang.Math.sin;
import static java.lang.Math.toRadians;

import android.graphics.Bitmap;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.didi.map.outer.model.LatLng;
import com.didi.sdk.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import navi.util.GeoMath;

public class GeoUtils {

    private static final double PI_OVER_TWO = PI / 2;

    /**
     * Linear interpolation in Mercator Y; partialDistance 0 gives firstYd and distance gives
     * secondYd. A distance of 0 divides by zero.
     */
    public static double interpolateLatitude(double firstLat, double secondLat, double distance, double partialDistance) {
        final double firstYd = GeoMath.mercatorY(firstLat);
        final double secondYd = GeoMath.mercatorY(secondLat);
        return (firstYd * (distance - partialDistance) + secondYd * partialDistance) / distance;

    }

    /**
     * Interpolates tan(latitude) along a great circle; all arguments in radians, and sin(distance)
     * must not be 0.
     */
    public static double tanInterpolate(double firstLat, double secondLat, double distance, double partialDistance) {
        return (Math.tan(firstLat) * sin(distance - partialDistance) + Math.tan(secondLat) * sin(partialDistance)) / sin(distance);
    }

    /**
     * Latitudes in radians, longitudes relative to the edge start; true when the edge passes north
     * of the check point at checkLng.
     */
    public static boolean crossesEdge(double startLat, double endLat, double deltaLng, double checkLat, double checkLng,
                                       boolean unprojected) {
        // The edge can only be crossed when checkLng lies between 0 and deltaLng.
        if ((checkLng >= 0 && checkLng >= deltaLng) || (checkLng < 0 && checkLng < deltaLng)) {
            return false;
        }
        // A point at the south pole is never crossed.
        if (checkLat <= -PI_OVER_TWO) {
            return false;
        }
        // Edges that touch a pole are ignored.
        if (startLat <= -PI_OVER_TWO || endLat <= -PI_OVER_TWO || startLat >= PI_OVER_TWO || endLat >= PI_OVER_TWO) {
            return false;
        }
        // A span of exactly -PI is ambiguous in direction, so it is treated as no crossing.
        if (deltaLng <= -PI) {
            return false;
        }

        // Latitude of the edge at checkLng, interpolated linearly.
        double linearLat = ((deltaLng - checkLng) * startLat + endLat * checkLng) / deltaLng;

        // Both endpoints north and the point below the linear edge: no crossing.
        if (startLat >= 0 && endLat >= 0 && checkLat < linearLat) {
            return false;
        }
        // Both endpoints south and the point above the linear edge: crossing.
        if (startLat <= 0 && endLat <= 0 && checkLat >= linearLat) {
            return true;
        }
        // A point at the north pole counts as crossed once the edge lies between its longitudes.
        if (checkLat >= PI_OVER_TWO) {
            return true;
        }

        // Compare against the exact edge latitude at checkLng.
        return unprojected
                ? Math.tan(checkLat) >= tanInterpolate(startLat, endLat, deltaLng, checkLng)
                : GeoMath.mercatorY(checkLat) >= interpolateLatitude(startLat, endLat, deltaLng, checkLng);
    }

    public static Bitmap captureView(View v) {
        if (v == null) {
            return null;
        }

        // Forces a layout at natural size off-screen so the drawing cache matches the content; the
        // returned bitmap belongs to the view's cache.
        v.setDrawingCacheEnabled(true);
        v.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        v.buildDrawingCache();

        return v.getDrawingCache();
    }

    public static String wrapText(String desp) {
        if (StringUtils.isEmpty(desp)) return null;
        // Breaks after the eighth character, e.g. a ten-character text becomes eight plus a new
        // line plus two; empty or null input yields null.
        if (desp.length() > 8) return desp.substring(0, 8) + "\n" + desp.substring(8);
        return desp;
    }

    /**
     * 反射点，约定所有坐标系都以lat, lng为序
     *
     * @param source      被反射的点
     * @param destination 反射中心
     */
    public static final LatLng reflectPoint(LatLng source, LatLng destination) {
        // Point mirrored through destination: dest (1,1) and source (0,3) give (2,-1).
        return new LatLng(2 * destination.latitude - source.latitude,
                2 * destination.longitude - source.longitude);
    }

    public static boolean isWithinLngRange(float longitude) {

        // Bounds are exclusive; a value equal to a limit is out of range.
        return longitude < MapBounds.getMaxLng() && longitude > MapBounds.getMinLng();
    }

    public static boolean isWithinLatRange(float lat) {

        return lat < MapBounds.getMaxLat() && lat > MapBounds.getMinLat();
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * Ray-casting test on the sphere; an odd count of crossed edges means inside. Points are in
     * degrees.
     */
    public static boolean pointInPolygon(double lat, double lng, List<LatLng> points, boolean unprojected) {
        // Check for an empty polygon.
        if (points.size() == 0) {
            return false;
        }

        double lat_rad = toRadians(lat);
        double lng_rad = toRadians(lng);

        // We look at points in the loop in pairs, wrapping to the start of the loop
        // as needed, and count the edges that intersect the line of longitude
        // through the target point. If that is an odd number then the point is in the
        // interior.

        LatLng polygon_point = points.get(points.size() - 1);
        int num_edge_end_west_of_check_point = 0;
        double polygon_point_lat = toRadians(polygon_point.latitude);
        double polygon_point_lng = toRadians(polygon_point.longitude);

        double deltaLng;
        for (LatLng point_latlng : points) {
            // Wrapped into [-PI, PI] so polygons crossing the antimeridian still work.
            deltaLng = GeoMath.wrapRange(lng_rad - polygon_point_lng, -PI, PI);

            // Handle the degenerate case where the point equals one of the polygon vertices.
            if (lat_rad == polygon_point_lat && deltaLng == 0) {
                return true;
            }
            double point_lat = toRadians(point_latlng.latitude);
            double point_lng = toRadians(point_latlng.longitude);
            if (crossesEdge(polygon_point_lat, point_lat, GeoMath.wrapRange(point_lng - polygon_point_lng, -PI, PI),
                    lat_rad, deltaLng, unprojected)) {
                ++num_edge_end_west_of_check_point;
            }
            polygon_point_lat = point_lat;
            polygon_point_lng = point_lng;
        }
        return (num_edge_end_west_of_check_point & 1) != 0;
    }

    /**
     * Expects "lng,lat" pairs split by '#'; malformed entries are skipped, so the list may be
     * empty but is non-null when input is not.
     */
    public static List<LatLng> parsePoints(String pointStr) {
        if (TextUtils.isEmpty(pointStr)) {
            return null;
        }

        String[] pointArr = pointStr.split("#");
        if (pointArr.length == 0) {
            return null;
        }

        // 经纬度
        List<LatLng> pointList = new ArrayList<>();

        for (String strItem : pointArr) {
            if (TextUtils.isEmpty(strItem)) {
                continue;
            }

            String[] item = strItem.split(",");
            if (item.length != 2) {
                continue;
            }

            double lng;
            double lat;
            try {
                lng = Double.parseDouble(item[0]);
                lat = Double.parseDouble(item[1]);
            } catch (NumberFormatException e) {
                continue;
            }
            // The text is ordered lng, lat but LatLng takes lat first.
            pointList.add(new LatLng(lat, lng));
        }

        return pointList;
    }
}
