/*
 * Draws and maintains fence polygons and a two-point polyline on the map taken from the MapHost,
 * and answers geometry questions about fences. The constructor stores the host and picks the
 * default colors. showFence, drawFence and refreshFence all replace the single polygon stored
 * under FENCE_POLYGON_ID. drawAdditionalFences manages the extra polygons under
 * ADDITIONAL_FENCE_POLYGON_ID. Each of these routes through applyFenceStyle, which lets per-fence
 * style strings override the instance defaults. lastFenceId is shared by showFence and
 * clearFences, and the polyline field is shared by drawPolyline and clearPolyline. The static
 * helpers need no instance and take the map as an argument.
 */
package fence;

import util.CollectionUtils;
import util.GeoUtils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.common.map.Map;
import com.didi.common.map.MapUtils;
import com.didi.common.map.model.Bounds;
import com.didi.common.map.model.DistanceParams;
import com.didi.common.map.model.PolygonOptions;
import com.didi.common.map.model.Polyline;
import com.didi.common.map.model.PolylineOptions;
import com.didi.common.map.model.LatLng;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.poi.FenceInfo;
import com.sdk.poibase.model.poi.FenceLatLng;

import java.util.ArrayList;
import java.util.List;

import host.MapHost;

import app.util.DisplayUtil;

/**
 * Controller class for managing fence-related functionality on a map.
 * Handles operations like drawing fences, calculating distances, and managing fence styles.
 */
public class FenceController {
    /**
     * Map object id for the main fence; every draw removes this id before adding, so at most one
     * main polygon is added per call.
     */
    public static final String FENCE_POLYGON_ID = "fencePolygon";
    /**
     * Id shared by every polygon drawAdditionalFences adds.
     */
    public static final String ADDITIONAL_FENCE_POLYGON_ID = "additionalfencePolygon";
    /**
     * Upper bound that calculateFenceDistance clamps its result to.
     */
    public static final float MAX_ZOOM = 18f;

    public Context context;
    public Map map;
    public MapHost config;

    /**
     * Default colors are eight-digit hex strings, which Color.parseColor reads as alpha followed
     * by RGB; initializeColors may replace both.
     */
    public String fillColor = "#1e28a990";
    public String strokeColor = "#8028a990";
    /**
     * Width in dp, converted with the screen density when used.
     */
    public int strokeWidth = 1;
    /**
     * The one polyline reused by drawPolyline; null means the next call creates it.
     */
    public Polyline polyline;
    /**
     * Id of the fence last drawn by showFence; the empty string means none, so the next showFence
     * always draws.
     */
    public String lastFenceId = "";
    /**
     * Only refreshFence checks this flag.
     */
    public boolean enabled = true;

    public FenceController(@NonNull MapHost config) {
        // Assigned before initializeColors because that method reads config.getMode().
        this.config = config;
        initializeColors();
        this.context = config.getContext();
        this.map = config.getMap();
    }

    public final void initializeColors() {
        // The mode comparison ignores case; in any other mode the field defaults stay.
        if ("destination_confirm_mode".equalsIgnoreCase(config.getMode())) {
            fillColor = "#26ED837B";
            strokeColor = "#FFED837B";
        }
    }

    /**
     * 画电子围栏
     *
     * @param fenceInfo
     */
    public final void drawFence(FenceInfo fenceInfo) {
        // A fence with drawFence equal to 0, or null info, leaves the map untouched; unlike
        // showFence, this does not check map for null and does not update lastFenceId.
        if (fenceInfo != null && fenceInfo.drawFence != 0) {
            PolygonOptions polygonOptions = new PolygonOptions();
            for (FenceLatLng fl : fenceInfo.polygon) {
                polygonOptions.add(new LatLng(fl.lat, fl.lng));
            }
            applyFenceStyle(polygonOptions ,fenceInfo);
            map.removeById(FENCE_POLYGON_ID);
            map.addPolygon(FENCE_POLYGON_ID, polygonOptions);
        }
    }

    /**
     * Shows a segment from startPoint to endPoint, creating the polyline on the first call and
     * afterwards moving it and thinning it as the points spread apart.
     */
    public void drawPolyline(LatLng startPoint, LatLng endPoint) {
        if (map == null) {
            return;
        }
        ArrayList<LatLng> pointList = new ArrayList<>();
        pointList.add(startPoint);
        pointList.add(endPoint);
        if (polyline == null) {
            // The first call draws at strokeWidth dp whatever the distance; the distance-based
            // width applies only on later calls.
            PolylineOptions options = new PolylineOptions();
            options.setZIndex(4);
            options.setColor(Color.parseColor(strokeColor));
            options.addPoints(pointList);
            options.setWidth(dpToPx(context, strokeWidth));
            polyline = map.addPolyline(options);
        } else {
            double distance = maputil.GeoUtils.distance(startPoint.longitude, startPoint.latitude, endPoint.longitude, endPoint.latitude);
            // Width falls linearly from 2dp at distance 80 to 0.5dp at 120, so both ends join the
            // flat ranges; e.g. distance 100 gives 2 - 20*1.5/40 = 1.25dp.
            if (distance > 120) {
                polyline.setWidth(dpToPx(context, 0.5f));
            } else if (distance < 80) {
                polyline.setWidth(dpToPx(context, 2f));
            } else {
                float width = 2f - (float) ((distance - 80) * 1.5 / 40);
                polyline.setWidth(dpToPx(context, width));
            }
            polyline.setPoints(pointList);
        }
    }

    public void clearPolyline() {
        if (polyline != null) {
            if (map != null) {
                map.removePolyline(polyline);
            }
            // Dropping the reference makes the next drawPolyline build a new polyline with the
            // current strokeColor.
            polyline = null;
        }
    }

    /**
     * 根据电子围栏信息 画到地图上
     *
     * @param fenceInfo
     */
    public void showFence(FenceInfo fenceInfo) {
        if (map == null) {
            return;
        }
        if (fenceInfo != null && fenceInfo.drawFence != 0 && !TextUtils.isEmpty(fenceInfo.fenceId)) {
            // The id comparison ignores case, so the same fence id sent again is not redrawn even
            // if its points or style changed.
            if (!TextUtils.isEmpty(lastFenceId) && lastFenceId.equalsIgnoreCase(fenceInfo.fenceId)) {
                // 已画相同ID
                return;
            }
            PolygonOptions polygonOptions = new PolygonOptions();
            for (FenceLatLng fl : fenceInfo.polygon) {
                polygonOptions.add(new LatLng(fl.lat, fl.lng));
            }
            applyFenceStyle(polygonOptions, fenceInfo);
            map.removeById(FENCE_POLYGON_ID);
            map.addPolygon(FENCE_POLYGON_ID, polygonOptions);
            lastFenceId = fenceInfo.fenceId;
        } else {
            // Invalid or missing info clears the main fence and resets lastFenceId so a later
            // fence with the old id is drawn again.
            map.removeById(FENCE_POLYGON_ID);
            lastFenceId = "";
        }
    }

    public void refreshFence(FenceInfo fenceInfo) {
        // Skips drawing while disabled or without a map, then delegates to drawFence, which
        // ignores the fenceId dedupe.
        if (map == null || !enabled) {
            return;
        }
        drawFence(fenceInfo);
    }

    /**
     * Replaces all additional fences with the valid entries of the list; this method does not
     * check map for null.
     */
    public final void drawAdditionalFences(List<FenceInfo> releyFences) {
        if (CollectionUtils.isEmpty(releyFences)) {
            map.removeById(ADDITIONAL_FENCE_POLYGON_ID);
            return;
        }
        // Removed before the loop so the list replaces, rather than adds to, what was shown; an
        // entry with no fenceId or with drawFence equal to 0 is skipped.
        map.removeById(ADDITIONAL_FENCE_POLYGON_ID);
        for (FenceInfo fenceInfo : releyFences) {
            if (fenceInfo == null || fenceInfo.drawFence == 0 || TextUtils.isEmpty(fenceInfo.fenceId)) {
                continue;
            }
            PolygonOptions polygonOptions = new PolygonOptions();
            for (FenceLatLng fl : fenceInfo.polygon) {
                polygonOptions.add(new LatLng(fl.lat, fl.lng));
            }
            applyFenceStyle(polygonOptions, fenceInfo);
            map.addPolygon(ADDITIONAL_FENCE_POLYGON_ID, polygonOptions);
        }
    }

    // 清除围栏
    public void clearFences() {
        if (map != null) {
            map.removeById(FENCE_POLYGON_ID);
            // Resetting lastFenceId lets showFence redraw the same fence after a clear.
            lastFenceId = "";
            map.removeById(ADDITIONAL_FENCE_POLYGON_ID);
        }
    }

    /**
     * 设置围栏样式
     * @param polygonOptions
     * @param fenceInfo
     */
    public void applyFenceStyle(PolygonOptions polygonOptions, FenceInfo fenceInfo) {
        String fillColorToUse = fillColor; // Default color
        String strokeColorToUse = strokeColor; // Default stroke color
        int strokeWidthToUse = strokeWidth; // Default stroke width

        if (fenceInfo != null && fenceInfo.fenceStyle != null) {
            if (!TextUtils.isEmpty(fenceInfo.fenceStyle.fenceFillColor)) {
                fillColorToUse = fenceInfo.fenceStyle.fenceFillColor;
            }
            if (!TextUtils.isEmpty(fenceInfo.fenceStyle.fenceStrokeColor)) {
                strokeColorToUse = fenceInfo.fenceStyle.fenceStrokeColor;
            }
            if (!TextUtils.isEmpty(fenceInfo.fenceStyle.fenceStrokeWidth)) {
                // A width that is not an integer string makes Integer.parseInt throw
                // NumberFormatException, and an unrecognized color makes Color.parseColor throw
                // IllegalArgumentException.
                strokeWidthToUse = Integer.parseInt(fenceInfo.fenceStyle.fenceStrokeWidth);
            }
        }

        // The stroke width is multiplied by the display density into pixels, as a float without
        // rounding.
        polygonOptions.fillColor(Color.parseColor(fillColorToUse))
                .strokeColor(Color.parseColor(strokeColorToUse))
                .strokeWidth(strokeWidthToUse * DisplayUtil.getDensity(context));
    }

    /**
     * Converts dp to whole pixels, rounding to nearest; e.g. 0.5dp at density 2.75 gives 1.375 +
     * 0.5 = 1.875, truncated to 1.
     */
    public final int dpToPx(Context context, float dp){
        float density = context.getResources().getDisplayMetrics().density;
        return (int)(dp * density + 0.5f);
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Returns -1 when the fence has no id. Otherwise it builds bounds around the fence polygon,
     * passes them to MapUtils.getBoundsWithPoint together with startLatLng, and asks the map for a
     * value for that box within the viewport in distanceParams. That value is then clamped against
     * originZoom and MAX_ZOOM.
     */
    public static float calculateFenceDistance(final float originZoom, final Map map, final LatLng startLatLng, final DistanceParams distanceParams, final FenceInfo fenceInfo) {
        if (!hasFenceId(fenceInfo)) {
            return -1;
        }
        // A null distanceParams is replaced by a default-constructed one.
        DistanceParams temp = distanceParams == null ? new DistanceParams() : distanceParams;
        final Bounds.Builder bounds = new Bounds.Builder();
        for (FenceLatLng fl : fenceInfo.polygon) {
            bounds.include(new LatLng(fl.lat, fl.lng));
        }
        Bounds fitBounds = MapUtils.getBoundsWithPoint(bounds.build(), startLatLng);
        // This point takes the north latitude and east longitude, the next the south latitude and
        // west longitude.
        LatLng northEast = new LatLng(fitBounds.northeast.latitude, fitBounds.northeast.longitude);
        LatLng southWest = new LatLng(fitBounds.southwest.latitude, fitBounds.southwest.longitude);
        float fenceDistance = map.getDistance(
                temp.width,
                temp.height,
                temp.top,
                temp.left, northEast, southWest);
        // A positive result below originZoom is raised to originZoom; e.g. origin 15 and result 12
        // give 15, result 16 stays 16, result 19 becomes 18, and a result of 0 or less is returned
        // unchanged.
        if (fenceDistance > 0 && fenceDistance < originZoom) {
            return originZoom;
        }
        // 超出上限时取 MAX_ZOOM
        return fenceDistance > MAX_ZOOM ? MAX_ZOOM : fenceDistance;
    }

    public static boolean hasFenceId(FenceInfo f) {
        return f != null
                && !TextUtils.isEmpty(f.fenceId);
    }

    /**
     * Copies the fence points into LatLng form and tests the point with GeoUtils.isPointInPolygon;
     * a null argument or an empty polygon yields false.
     */
    public static boolean isPointInFence(FenceInfo fenceInfo, LatLng point, Map map) {
        if (fenceInfo != null && point != null && map != null && !CollectionUtils.isEmpty(fenceInfo.polygon)) {
            List<LatLng> polygon = new ArrayList<>(fenceInfo.polygon.size());
            for (FenceLatLng fl : fenceInfo.polygon) {
                polygon.add(new LatLng(fl.lat, fl.lng));
            }
            if (GeoUtils.isPointInPolygon(map, polygon, point)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same test as isPointInFence but uses this controller's map field.
     */
    public boolean containsPoint( FenceInfo fenceInfo, LatLng point) {
        if (fenceInfo != null && point != null && !CollectionUtils.isEmpty(fenceInfo.polygon)) {
            List<LatLng> polygon = new ArrayList<>(fenceInfo.polygon.size());
            for (FenceLatLng fl : fenceInfo.polygon) {
                polygon.add(new LatLng(fl.lat, fl.lng));
            }
            if (GeoUtils.isPointInPolygon(map, polygon, point)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAbsorbFence(FenceInfo fenceInfo) {
        // Requires infenceAbsorb to be exactly 2 and a non-empty fenceId.
        return fenceInfo != null && fenceInfo.infenceAbsorb == 2 && !TextUtils.isEmpty(fenceInfo.fenceId);
    }

    /**
     * Linear scan for the POI closest to start; POIs without base_info are skipped, and null is
     * returned for an empty list or when every POI is skipped.
     */
    public RpcPoi findNearestPoi(LatLng start, List<RpcPoi> pois) {
        if (!CollectionUtils.isEmpty(pois)) {
            RpcPoi nearest = null;
            double shortestDistance = Double.MAX_VALUE;
            for (RpcPoi poi : pois) {
                if (poi.base_info != null) { // Ensure base_info is not null
                    double distance = maputil.GeoUtils.distance(poi.base_info.lng, poi.base_info.lat, start.longitude, start.latitude);
                    // Using >= means that among equally distant POIs the later one in the list
                    // wins.
                    if (shortestDistance >= distance) {
                        shortestDistance = distance;
                        nearest = poi;
                    }
                }
            }
            return nearest;
        }
        return null;
    }
}
