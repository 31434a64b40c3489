/*
 * Coordinate helpers for map code. They provide a lazily created fallback point, validity checks
 * on raw coordinates and on location objects, formatting of a metre count into a number and a unit
 * label, and a planar distance estimate between two points.
 */
package app.driving.util;

import com.didi.map.outer.model.LatLng;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import java.util.Locale;

public class LocationUtils {
    public static final double PI = 3.1415926535897931D;

    public static LatLng defaultLocation;

    public static LatLng getDefaultLocation() {
        // Created on the first call only and reused afterwards; the field is public and not final,
        // so callers can replace it.
        if (defaultLocation == null) {
            defaultLocation = new LatLng(40.067439, 116.274998);
        }
        return defaultLocation;
    }

    public static boolean isValidLocation(DIDILocation didiLocation) {
        return didiLocation != null && isValidCoordinate(didiLocation.getLatitude(), didiLocation.getLongitude());
    }

    public static String[] formatDistance(int distance) {
        StringBuilder sb = new StringBuilder();
        String unit;
        // Below 1000 the value is shown whole. Above that, it is rounded to tenths of the larger
        // unit: 1234 gives round(12.34) = 12, shown as "1.2", while 1950 gives 20, shown as "2"
        // with no decimal.
        if (distance < 1000) {
            sb.append(String.valueOf(distance));
            unit = "\u7c73";
        } else {
            int unitY = Math.round(distance / 100f);
            if (unitY % 10 == 0) {
                sb.append(String.valueOf(unitY / 10));
            } else {
                // Locale.CHINA fixes the decimal separator as a point whatever the device locale
                // is.
                sb.append(String.format(Locale.CHINA, "%.1f", (((double) unitY) * 1.0) / 10));
            }
            unit = "\u516c\u91cc";
        }
        return new String[]{sb.toString(), unit};
    }

    public static boolean isValidCoordinate(double lat, double lng) {
        // Rejects points within 1e-6 of (0, 0) and any point beyond ±90 latitude or ±180
        // longitude; the bounds themselves count as valid.
        return !((GeoMath.isNearlyEqual(lat, 0.0d) && GeoMath.isNearlyEqual(lng, 0.0d)) || lng > 180.0d || lat > 90.0d || lng < -180.0d || lat < -90.0d);
    }

    public static double approximateDistance(double longitude1, double latitude1, double longitude2, double latitude2) {
        double pLatitude1 = (PI * latitude1) / 180.0d;
        double pLatitude2 = (PI * latitude2) / 180.0d;
        // radius grows linearly from the polar value at 90 degrees towards the equator
        double r = (90.0d - latitude1) * 21412.0d / 90.0d + 6356725.0d;
        // The longitude gap is scaled by the cosine of the first latitude, so east-west degrees
        // shrink toward the poles. The two legs are then combined by Pythagoras on a flat plane.
        double temp = (r * Math.cos(pLatitude1));
        double dx = (((PI * longitude2) / 180.0d) - ((PI * longitude1) / 180.0d)) * temp;
        double dy = (pLatitude2 - pLatitude1) * r;
        return Math.sqrt(dx * dx + dy * dy);
    }

    public static double distanceBetween(LatLng latLng1, LatLng latLng2) {
        // approximateDistance takes longitude before latitude for each point, hence this argument
        // order.
        return approximateDistance(latLng1.longitude, latLng1.latitude, latLng2.longitude, latLng2.latitude);
    }
}
