// Stand-in for the map adapter's map (map renderer, not rebuilt): keeps the elements added to it, by id, and fits bounds to a view by Web Mercator arithmetic.
package com.didi.common.map;

import android.content.Context;

import com.didi.common.map.model.CameraPosition;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Polygon;
import com.didi.common.map.model.PolygonOptions;
import com.didi.common.map.model.Polyline;
import com.didi.common.map.model.PolylineOptions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class Map {

    private final java.util.Map<String, List<Object>> elements = new LinkedHashMap<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<sevenbonxzzl_2> vendorListeners = new ArrayList<>();
    private Context context;

    public Map() {
    }

    /** A map shown in a view of this context. */
    public Map(Context context) {
        this.context = context;
    }

    /** The context of the map's view; null for a map made without one. */
    public Context ralsatro() {
        return context;
    }

    /** Supplies the car marker's info window. */
    public interface sevenvjwycqvp_2 {
    }

    /** Told when the map changes vendor. */
    public interface sevenbonxzzl_2 {
        void sevengrvhr(MapVendor vendor);
    }

    /** Registers a vendor-change listener; this stand-in keeps one vendor, so none is called. */
    public void sevenujlxrkf(sevenbonxzzl_2 listener) {
        vendorListeners.add(listener);
    }

    /** This stand-in has no camera that a call has placed, so it reports none. */
    public CameraPosition getCameraPosition() {
        return null;
    }

    public Polygon addPolygon(String id, PolygonOptions options) {
        Polygon polygon = new Polygon(options);
        List<Object> list = elements.get(id);
        if (list == null) {
            list = new ArrayList<>();
            elements.put(id, list);
        }
        list.add(polygon);
        return polygon;
    }

    public void removeById(String id) {
        elements.remove(id);
    }

    /** The elements drawn under the id, in the order added; empty when none. */
    public List<Object> getElementsById(String id) {
        List<Object> list = elements.get(id);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        return polyline;
    }

    public void removePolyline(Polyline polyline) {
        polylines.remove(polyline);
    }

    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    /**
     * The zoom level at which the box spanned by the two points fills a view of width x height
     * pixels less the top and left insets (256-pixel tiles); 0 when the view has no room.
     */
    public float getDistance(int width, int height, int top, int left, LatLng a, LatLng b) {
        double w = width - left;
        double h = height - top;
        if (w <= 0 || h <= 0) {
            return 0;
        }
        double lngSpan = Math.abs(a.longitude - b.longitude) / 360.0;
        double latSpan = Math.abs(mercatorY(a.latitude) - mercatorY(b.latitude));
        double zoomX = lngSpan == 0 ? Double.MAX_VALUE : log2(w / 256.0 / lngSpan);
        double zoomY = latSpan == 0 ? Double.MAX_VALUE : log2(h / 256.0 / latSpan);
        double zoom = Math.min(zoomX, zoomY);
        return zoom == Double.MAX_VALUE ? 0 : (float) zoom;
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }

    public interface OnOverlayLoadedListener {
    }

    public interface OnMarkerDragListener {
    }

    public interface OnInfoWindowListener {
    }

    public interface InfoWindowAdapter {

        /** Where an info window sits against its marker. */
        enum Position {
        }
    }

    public interface OnMarkerClickListener {
    }

    public interface OnInfoWindowClickListener {
    }
}
