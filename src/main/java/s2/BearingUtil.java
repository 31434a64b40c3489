/*
 * Angle helpers in degrees: a heading from two coordinates, and two adjustments across the
 * 360-degree seam.
 */
package s2;

import com.didi.map.outer.model.LatLng;

/**
 * 角度变换工具类
 */
public class BearingUtil {

    /**
     * 根据地理坐标计算车标方向角
     *
     * @param source        原地理坐标点
     * @param dest          目标地理坐标点
     * @return 车标方向角
     */
    public static float bearing(LatLng source, LatLng dest) {
        if (source == null || dest == null) {
            return 0;
        }
        double lonDiff = dest.longitude - source.longitude;
        double latDiff = dest.latitude - source.latitude;
        // Longitude and latitude differences act as plane x and y, so due north gives 0 and due
        // east 90; results span -90 to 270.
        double bearing = 90 - Math.atan2(latDiff, lonDiff) / Math.PI * 180;
        return ((float)bearing);
    }

    /**
     * 角度变换
     *
     * @param oldAngle 旧角度
     * @param toAngle  目标角度
     * @return 保持单向角度变换，适配地图sdk
     */
    public static float unwrapAngle(float oldAngle, float toAngle) {
        float diff = oldAngle - toAngle;
        // Only a drop of more than 180 is unwrapped: old 350, new 10 gives 370, but old 10, new
        // 350 stays 350.
        if (diff > 180) {
            return toAngle + 360;
        }
        return toAngle;
    }

    public static float angleDiff(float angle1, float angle2) {
        float diff = angle1 - angle2;
        // One 360 shift each way brings differences within a turn into [-180, 180]: 350 minus 10
        // becomes -20.
        if (diff < -180) {
            diff = diff + 360;
        }
        if (diff > 180) {
            diff = diff - 360;
        }
        return diff;
    }
}
