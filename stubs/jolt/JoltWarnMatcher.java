// Stand-in for the jolt-warning library (not served): a fix hits a warning point when it is inside the point's radius;
// staying inside the same point alerts once.
package jolt;

import com.kuaidadi.wanxiang.jolt.bean.BicycleMonitorContext;
import com.kuaidadi.wanxiang.jolt.bean.DrivingWarnData;
import com.kuaidadi.wanxiang.jolt.bean.GeoLocation;

import java.util.List;
import java.util.Map;

public final class JoltWarnMatcher {
    private static final double EARTH_RADIUS_M = 6371000d;

    private JoltWarnMatcher() {
    }

    public static boolean match(GeoLocation geo, BicycleMonitorContext context,
                                Map<String, List<DrivingWarnData>> warnData) {
        DrivingWarnData hit = null;
        if (geo != null && warnData != null) {
            for (List<DrivingWarnData> points : warnData.values()) {
                if (points == null) {
                    continue;
                }
                for (DrivingWarnData point : points) {
                    if (distance(geo.getLatitude(), geo.getLongitude(), point.latitude, point.longitude)
                            <= point.radius) {
                        hit = point;
                        break;
                    }
                }
                if (hit != null) {
                    break;
                }
            }
        }
        boolean isNew = hit != null && hit != context.getLastHit();
        context.setLastHit(hit, geo);
        return isNew;
    }

    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.sqrt(a));
    }
}
