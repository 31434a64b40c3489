/*
 * Assembles a flat JSON object string describing route view distance, tracking and vision mode,
 * speed, time and the next turn. It falls back to "{}" when the map view or engine is missing,
 * fewer than four route points exist, or the engine returns no route range. Fields are appended by
 * hand in a fixed order, the last without a trailing comma, and a log line records the interaction
 * values.
 */
package navi;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.HWSystem;
import com.didi.map.outer.model.LatLng;
import capture.CaptureStateModel;
import location.SpeedProvider;
import z2.NavModels;

/**
 * Best View 参数封装
 */
public final class BestViewParam {

    public static final String EMPTY_PARAM = "{}";

    public static String buildBestViewParam(NaviMapView mapView, NavigationEngine navigationEngine,
                                            boolean isTracking, CaptureStateModel captureStateModel,
                                            SpeedProvider speedProvider) {
        if (mapView == null || navigationEngine == null) {
            return EMPTY_PARAM;
        }
        LatLng[] points = mapView.getRoutePoints();
        if (points == null || points.length < 4) {
            return EMPTY_PARAM;
        }
        // Only the first four route points are passed; any further points are ignored.
        NavModels.RouteRangeInfo rangeRet = navigationEngine.getRouteRange(points[0], points[1], points[2], points[3]);
        NavModels.TurnInfo turnInfo = navigationEngine.getTurnInfo();
        if (rangeRet == null) {
            return EMPTY_PARAM;
        }
        float curSpeed = speedProvider == null ? 0.0f : speedProvider.getSpeed();
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append("\"bestVisionDist\":").append(rangeRet.isInteract ? rangeRet.bestDist : 0).append(",");
        // Encoded inversely: 0 while tracking, 1 otherwise.
        builder.append("\"trackingMode\":").append(isTracking ? 0 : 1).append(",");
        // captureStateModel is dereferenced without a null check, so callers must pass one;
        // visionMode is 1 only when mode and subMode are both 1.
        builder.append("\"visionMode\":").append(
                captureStateModel.getMode() == 1 && captureStateModel.getSubMode() == 1 ? 1 : 0
        ).append(",");
        builder.append("\"curSpeed\":").append(curSpeed).append(",");
        builder.append("\"timestamp\":").append(HWSystem.currentTime() / 1000).append(",");
        builder.append("\"nextTurnDist\":").append(turnInfo == null ? 0 : turnInfo.distance).append(",");
        builder.append("\"repairRoute\":").append(com.didi.hawiinav.common.utils.sevengrvhr_2.J() ? 1 : 0);
        builder.append("}");
        HWLog.sevenbjlrh("BestViewParam", "interaction=" + rangeRet.interaction + ", isInteract=" + rangeRet.isInteract
                + ", nextTurnDist=" + (turnInfo == null ? "null" : String.valueOf(turnInfo.distance)));
        return builder.toString();
    }
}
