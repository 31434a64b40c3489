/*
 * Draws and maintains the departure elements on a map: a pin marker labelled with the POI name, a
 * circle around the departure point, and fill polygons where that circle overlaps a fence polygon.
 * drawDepartureCircle creates or updates departureCircle and resamples its outline into
 * circlePoints. drawIntersectFence, mattingCircle, resetCircle, calculateZoomLevel and
 * isOutsideCircle all depend on that circle or on circlePoints, so they do nothing or return
 * defaults until it has run. drawStartPoint stores departurePoi, which the marker's tap handler,
 * the zoom calculation and the proximity checks then read. clearAll tears down the marker, the
 * circle and any fence polygons.
 */
package departure;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.didi.common.map.Map;
import com.didi.common.map.adapter.didiadapter.GeometryUtils;
import com.didi.common.map.model.BitmapDescriptorFactory;
import com.didi.common.map.model.CameraPosition;
import com.didi.common.map.model.Circle;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.LatLngBounds;
import com.didi.common.map.model.Marker;
import com.didi.common.map.model.MarkerOptions;
import com.didi.common.map.model.Padding;
import com.didi.common.map.model.Polygon;
import com.didi.common.map.model.PolygonOptions;
import com.didi.sdk.map.common.R;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.poi.FenceInfo;
import com.sdk.poibase.model.poi.FenceLatLng;

import java.util.ArrayList;
import java.util.List;

import app.maptrack.AppLogger;

import presenter.MapPresenter;

import map.poi.LatLngUtils;
import maputil.MapUtils;
import map.poi.MapZoomLevels;
import maputil.SensingUtils;

import zone.DepartureZone;

public class DepartureMapElementController {
    /**
     * Colours in eight-digit "#AARRGGBB" form, where the first pair is alpha, parsed with
     * Color.parseColor; the pairs style the normal circle, the matting circle and the intersection
     * polygons.
     */
    public static final String circleFillColor = "#263CBCA3";
    public static final String circleStrokeColor = "#6EC4B3";
    public static final String mattingFillColor = "#1C25262D";
    public static final String mattingStrokeColor = "#1425262D";
    public static final String intersectFillColor = "#1725262D";
    public static final String intersectStrokeColor = "#4025262D";

    /**
     * Horizontal anchor offset in dp; drawStartPoint turns it into a fraction of the marker bitmap
     * width.
     */
    public static final float pinWidthDp = 3.5f;
    /**
     * Bounds for calculateZoomLevel; only positive results below the minimum are raised, so zero
     * or negative values pass through.
     */
    public static final float maxZoomClamp = 18.0f;
    public static final float minZoomClamp = 13.0f;

    public static final int defaultStrokeWidth = 2;

    public static String TAG = "DepartureMapElementController";

    public Circle departureCircle;
    public Marker pinMarker;
    public Map map;
    public List<Polygon> intersectPolygons;
    public RpcPoi departurePoi;
    public float density;
    /**
     * Static, so it is shared by every instance; drawDepartureCircle overwrites it with the last
     * valid zone radius, and drawNetworkFailureCircle reuses it (200 until then).
     */
    public static float departureRadius = 200f;
    /**
     * Sampled outline of the current circle; an empty list means no circle, which makes
     * calculateZoomLevel return -1 and isOutsideCircle return false.
     */
    public List<LatLng> circlePoints = new ArrayList<>();
    public MapPresenter mapPresenter;

    /**
     * The map and screen density are read once here, so later methods use this map reference even
     * if the presenter's map changes.
     */
    public DepartureMapElementController(@NonNull MapPresenter mapPresenter) {
        this.mapPresenter = mapPresenter;
        intersectPolygons = new ArrayList<>();
        map = mapPresenter.getMap();
        density = mapPresenter.getContext().getResources().getDisplayMetrics().density;
    }

    public final boolean isValidCenter(DepartureZone event) {
        return event != null && event.centerPos != null && event.centerPos.base_info != null;
    }

    /**
     * Removing the circle also empties circlePoints, and removing the fence also resets the data
     * store's intersect fence when polygons existed.
     */
    public void clearAll() {
        removeDepartureCircle();
        removeDepartureMarker();
        removeIntersectFence();
    }

    /**
     * Builds a label view, renders it to a bitmap and adds it as a clickable marker at the POI;
     * any earlier pin is removed first, so at most one pin is kept by this controller.
     */
    public void drawStartPoint(final RpcPoi poi, final DepartureCallback callback) {
        if (!isValidPoi(poi)) {
            return;
        }
        AppLogger.info(TAG, "start do operate drawStartLatLngElement...");
        removeDepartureMarker();
        View rightSlope = LayoutInflater.from(mapPresenter.getContext())
                .inflate(R.layout.common_poi_select_v_point_right, null);
        TextView tvStartPoiName = (TextView) rightSlope.findViewById(R.id.start_poi_name);
        String name = poi.base_info.displayname;

        // Split mode: a null result clears the label, and one part gets a fixed 94dp width. With
        // two parts, the fixed width is applied unless the second part is exactly "y"; every
        // non-null result is left-aligned.
        if (maputil.DisplayConfig.useSplitName()) {
            String[] result = poiname.PoiNameUtils.splitName(name);
            if (result == null) {
                tvStartPoiName.setText("");
            } else if (result.length == 1) {
                tvStartPoiName.setWidth(MapUtils.dipToPx(tvStartPoiName.getContext(), 94.0f));
                tvStartPoiName.setText(result[0]);
                tvStartPoiName.setGravity(Gravity.LEFT);
            } else {
                if (result[1].equals("y")) {
                    tvStartPoiName.setText(result[0]);
                } else {
                    tvStartPoiName.setWidth(MapUtils.dipToPx(tvStartPoiName.getContext(), 94.0f));
                    tvStartPoiName.setText(result[0]);
                }
                tvStartPoiName.setGravity(Gravity.LEFT);
            }
        } else {
            // The single-element array acts as an out parameter that formatName fills; a value
            // above 1 left-aligns the label and anything else centres it.
            int[] tmpLengthArr = new int[]{0};
            String text = poiname.PoiNameUtils.formatName(name, tmpLengthArr);
            tvStartPoiName.setText(text);
            if (tmpLengthArr[0] > 1) {
                tvStartPoiName.setGravity(Gravity.LEFT);
            } else {
                tvStartPoiName.setGravity(Gravity.CENTER);
            }
        }

        // INVISIBLE rather than GONE keeps the label's space, so the bitmap size and the anchor
        // fractions stay the same for en-US.
        if (localization.LocaleManager.getInstance().getLanguage().equals("en-US")) {
            tvStartPoiName.setVisibility(View.INVISIBLE);
        } else {
            tvStartPoiName.setVisibility(View.VISIBLE);
        }

        // If rendering fails, no new pin is added, and the previous pin has already been removed.
        Bitmap bitmap = MapUtils.viewToBitmap(rightSlope);
        if (bitmap == null) {
            return;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        LatLng centerPoint = new LatLng(poi.base_info.lat, poi.base_info.lng);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.clickable(true);
        markerOptions.position(centerPoint).icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        markerOptions.zIndex(MapZoomLevels.getLevel(6));
        // Anchor fractions of the bitmap: with density 2 and a 70x90 px bitmap, x = 3.5*2/70 = 0.1
        // and y = 7.2*2/90 = 0.16.
        float xr = pinWidthDp * density / width;
        float yr = 7.2f * density / height;
        markerOptions.anchor(xr, yr);
        if (map != null) {
            pinMarker = map.addMarker(markerOptions);
            if (pinMarker != null) {
                // departurePoi changes only when a marker was actually added, so a failed add
                // leaves the previous POI in place.
                departurePoi = poi;
                pinMarker.setVisible(true);
                // The handler always consumes the tap and reports departurePoi to the callback
                // only when the camera target is not already exactly on it.
                pinMarker.setOnClickListener(new Map.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        if (map == null) {
                            return true;
                        }
                        CameraPosition mapStatus = map.getCameraPosition();
                        if (mapStatus == null) {
                            return true;
                        }

                        LatLng target = mapStatus.target;
                        if (target == null) {
                            return true;
                        }

                        // Exact double comparison: a target that differs from the POI by any
                        // amount still triggers the callback.
                        if (Double.compare(target.latitude, departurePoi.base_info.lat) == 0
                                && Double.compare(target.longitude, departurePoi.base_info.lng) == 0) {
                            return true;
                        }
                        if (callback != null) {
                            callback.onPoiSelected(departurePoi);
                        }
                        return true;
                    }
                });
            }
        }
    }

    /**
     * Returns -1 when there is no circle or no departure POI. Otherwise it fits the circle's
     * bounds, adjusted around the current centre, into the padded view and clamps the result: 11.2
     * becomes 13, 19 becomes 18, and 15.5 is unchanged.
     */
    public float calculateZoomLevel(Map map, LatLng currentCenterPoint, Padding padding) {
        if (collectionutil.CollectionUtils.isEmpty(circlePoints) || departurePoi
                == null) {
            return -1.0f;
        }
        if (padding == null) {
            padding = new Padding();
        }

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : circlePoints) {
            builder.include(point);
        }
        LatLngBounds mapRect = com.didi.common.map.MapBoundsUtils.adjustBounds(builder.build(), currentCenterPoint);
        // The first corner takes the northeast latitude with the southwest longitude, and the
        // second takes the opposite pair, so the two points are diagonal corners of the adjusted
        // bounds.
        LatLng southLatLng = new LatLng(mapRect.northeast.latitude, mapRect.southwest.longitude);
        LatLng westLetLng = new LatLng(mapRect.southwest.latitude, mapRect.northeast.longitude);

        int left = padding.left;
        int top = padding.top;
        int right = padding.right;
        int bottom = padding.bottom;
        float zoom = map.calculateZoomToSpanLevel(left, top, right, bottom, southLatLng, westLetLng);
        if (zoom > 0 && zoom < minZoomClamp) {
            zoom = minZoomClamp;
        } else if (zoom > maxZoomClamp) {
            zoom = maxZoomClamp;
        }
        return zoom;
    }

    public final boolean isValidPoi(RpcPoi data) {
        return data != null && data.base_info != null;
    }

    /**
     * departurePoi is left set, so isAtDeparturePoint, getSensingPoi and getDeparturePoi still see
     * the last POI after the pin is gone.
     */
    public final void removeDepartureMarker() {
        AppLogger.info(TAG, "start do operate removeDepartureElement...");
        if (pinMarker != null) {
            map.remove(pinMarker);
        }
        pinMarker = null;
    }

    /**
     * Clearing circlePoints alongside the circle keeps the zoom and containment checks consistent
     * with what is on the map.
     */
    public final void removeDepartureCircle() {
        AppLogger.info(TAG, "start do operate removeDepartureCircle...");
        if (departureCircle != null) {
            map.remove(departureCircle);
        }
        if (circlePoints != null) {
            circlePoints.clear();
        }
        departureCircle = null;
    }

    /**
     * Compares the given point with the stored departure POI using LatLngUtils.isSameLatLng; false
     * when no valid POI has been drawn.
     */
    public boolean isAtDeparturePoint(LatLng latLng) {
        if (!isValidPoi(departurePoi)) {
            return false;
        }
        LatLng departureLatLng = new LatLng(departurePoi.base_info.lat, departurePoi.base_info.lng);
        return LatLngUtils.isSameLatLng(latLng, departureLatLng);
    }

    /**
     * Needs an existing departure circle. It intersects a sampled copy of the circle outline with
     * the fence polygon and adds one styled polygon per non-null piece, tracking each in
     * intersectPolygons for later removal.
     */
    public void drawIntersectFence(FenceInfo fenceInfo) {
        if (map == null) {
            return;
        }

        if (departureCircle == null) {
            return;
        }

        // Old polygons are removed before the fence is checked, so a null or empty fence still
        // clears previous overlap shading.
        removeIntersectFence();

        LatLng center = departureCircle.getCenter();
        float circleRadius = (float) departureCircle.getRadius();

        if (fenceInfo == null || fenceInfo.polygon == null || center == null) {
            return;
        }

        AppLogger.info(TAG, "start do operate drawIntersectFetch...");

        List<LatLng> circleFence = GeometryUtils.getCirclePoints(center, circleRadius);
        if (circleFence == null) {
            return;
        }
        List<FenceLatLng> fenceLatLngs = fenceInfo.polygon;
        List<LatLng> serverPolygons = new ArrayList<>();
        // Null fence vertices are skipped rather than aborting, so the polygon is built from the
        // remaining points.
        for (FenceLatLng serverPoint : fenceLatLngs) {
            if (serverPoint != null) {
                serverPolygons.add(new LatLng(serverPoint.lat, serverPoint.lng));
            }
        }

        List<List<LatLng>> result = GeometryUtils.intersect(circleFence, serverPolygons, 0);
        if (collectionutil.CollectionUtils.isEmpty(result)) {
            return;
        }

        for (List<LatLng> polygon : result) {
            PolygonOptions options = new PolygonOptions();
            if (polygon != null) {
                for (LatLng point : polygon) {
                    options.add(point);
                }
                options.fillColor(Color.parseColor(intersectFillColor))
                        .strokeColor(Color.parseColor(intersectStrokeColor))
                        .strokeWidth(defaultStrokeWidth);
                intersectPolygons.add(map.addPolygon(options));
            }
        }

    }

    /**
     * The data store's intersect fence is reset only when polygons were actually present.
     */
    public void removeIntersectFence() {
        AppLogger.info(TAG, "start do operate removeIntersectFetch...");
        if (!collectionutil.CollectionUtils.isEmpty(intersectPolygons)) {
            for (Polygon polygon : intersectPolygons) {
                map.remove(polygon);
            }
            intersectPolygons.clear();
            datastore.DepartureDataStore.getInstance().setIntersectFence(null);
        }
    }

    /**
     * Switches the circle to its matting style by removing it and re-adding it from its own
     * options with the matting flag and colours; departureCircle then refers to the new map
     * object.
     */
    public void mattingCircle() {
        if (!isDepartureCircle(departureCircle)) {
            return;
        }
        AppLogger.info(TAG, "start do operate mattingCircle...");
        com.didi.common.map.model.CircleOptions circleOptions = (com.didi.common.map.model.CircleOptions) departureCircle.getOptions();
        // Already matting: nothing is removed or re-added, so repeated calls are harmless.
        if (circleOptions.isMatting()) {
            return;
        }
        // Center and radius come from the same options, so circlePoints still matches the re-added
        // circle.
        map.remove(departureCircle);
        circleOptions.matting(true);
        circleOptions.fillColor(Color.parseColor(mattingFillColor));
        circleOptions.strokeColor(Color.parseColor(mattingStrokeColor));
        circleOptions.strokeWidth(defaultStrokeWidth);
        departureCircle = map.addCircle(circleOptions);
    }

    /**
     * Inverse of mattingCircle: re-adds the circle with the normal colours, and only when it is
     * currently in matting mode.
     */
    public void resetCircle() {
        if (!isDepartureCircle(departureCircle)) {
            return;
        }
        AppLogger.info(TAG, "start do operate resetCircle...");

        com.didi.common.map.model.CircleOptions circleOptions = (com.didi.common.map.model.CircleOptions) departureCircle.getOptions();
        if (!circleOptions.isMatting()) {
            return;
        }
        map.remove(departureCircle);
        circleOptions.matting(false);
        circleOptions.fillColor(Color.parseColor(circleFillColor));
        circleOptions.strokeColor(Color.parseColor(circleStrokeColor));
        circleOptions.strokeWidth(defaultStrokeWidth);
        departureCircle = map.addCircle(circleOptions);
    }

    /**
     * True only for a non-null circle whose options are a CircleOptions, which the matting methods
     * cast to.
     */
    public final boolean isDepartureCircle(Circle element) {
        if (element == null || element.getOptions() == null) {
            return false;
        }
        if (!(element.getOptions() instanceof com.didi.common.map.model.CircleOptions)) {
            return false;
        }
        return true;
    }

    /**
     * With no sampled outline, the point is reported as not outside, so callers cannot tell "no
     * circle" from "inside".
     */
    public boolean isOutsideCircle(LatLng latLng) {
        if (latLng == null || collectionutil.CollectionUtils.isEmpty(circlePoints)) {
            return false;
        }
        return !geometry.PolygonUtils.containsPoint(map, circlePoints, latLng);
    }
    public RpcPoi getDeparturePoi() {
        return departurePoi;
    }

    /**
     * Returns departurePoi when the given location is within the sensing range decided by
     * SensingUtils and the distance is below Double.MAX_VALUE; otherwise null, including when no
     * valid POI or location exists.
     */
    public RpcPoi getSensingPoi(LatLng location, int sensingRadius) {
        if (isValidPoi(departurePoi) && location != null) {
            double distance = LatLngUtils.getDistance(departurePoi.base_info.lng, departurePoi.base_info.lat,
                    location.longitude, location.latitude);
            boolean allowSelect = SensingUtils.isInSensingRange(distance, sensingRadius,
                    mapPresenter.getContext(), "sync_departure_sensing_type");
            if (allowSelect && distance < Double.MAX_VALUE) {
                return departurePoi;
            }
        }
        return null;
    }

    /**
     * A zone with a usable centre and a positive radius sets the circle from the zone and stores
     * its radius in departureRadius. Otherwise it falls back to drawNetworkFailureCircle around
     * the given POI.
     */
    public void drawDepartureCircle(DepartureZone event, RpcPoi poi) {
        if (map == null) {
            return;
        }

        if (!isValidCenter(event) || event.radius <= 0) {
            drawNetworkFailureCircle(poi);
            return;
        }
        AppLogger.info(TAG, "start do operate drawDepartureCircle...");
        departureRadius = event.radius;
        LatLng latLng = new LatLng(event.centerPos.base_info.lat, event.centerPos.base_info.lng);

        // An existing circle is updated in place rather than replaced, and its colours are reset
        // to the normal style.
        if (departureCircle == null) {
            com.didi.common.map.model.CircleOptions options = new com.didi.common.map.model.CircleOptions();
            options.radius(event.radius);
            options.center(latLng);
            options.fillColor(Color.parseColor(circleFillColor));
            options.strokeColor(Color.parseColor(circleStrokeColor));
            options.strokeWidth(defaultStrokeWidth);
            departureCircle = map.addCircle(options);
        } else {
            departureCircle.setCenter(latLng);
            departureCircle.setRadius(event.radius);
            departureCircle.setFillColor(Color.parseColor(circleFillColor));
            departureCircle.setStrokeColor(Color.parseColor(circleStrokeColor));
            departureCircle.setStrokeWidth(defaultStrokeWidth);
        }
        // circlePoints is public and may have been set to null, so it is recreated before
        // resampling.
        if (circlePoints != null) {
            circlePoints.clear();
        } else {
            circlePoints = new ArrayList<>();
        }
        circlePoints.addAll(GeometryUtils.getCirclePoints(latLng,
                (float) departureCircle.getRadius()));
    }

    /**
     * Draws a circle of the last stored departureRadius around the POI, but only when no circle
     * exists yet; an existing circle and its circlePoints are left untouched.
     */
    public void drawNetworkFailureCircle(RpcPoi poi) {
        if (map == null) {
            return;
        }

        if (!isValidPoi(poi)) {
            return;
        }

        AppLogger.info(TAG, "start do operate drawNetworkFailureDepartureCircle...");
        LatLng latLng = new LatLng(poi.base_info.lat, poi.base_info.lng);

        if (departureCircle == null) {
            com.didi.common.map.model.CircleOptions options = new com.didi.common.map.model.CircleOptions();
            options.radius(departureRadius);
            options.center(latLng);
            options.fillColor(Color.parseColor(circleFillColor));
            options.strokeColor(Color.parseColor(circleStrokeColor));
            options.strokeWidth(defaultStrokeWidth);
            departureCircle = map.addCircle(options);
            if (circlePoints != null) {
                circlePoints.clear();
            } else {
                circlePoints = new ArrayList<>();
            }
            circlePoints.addAll(GeometryUtils.getCirclePoints(latLng,
                    (float) departureCircle.getRadius()));
        }
    }

    /**
     * Receives the departure POI when its pin is tapped while the camera is not already centred on
     * it.
     */
    public interface DepartureCallback {
        void onPoiSelected(RpcPoi poi);
    }
}
