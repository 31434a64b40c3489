// Stand-in for the map SDK's map (map renderer, not rebuilt): the listener types the code implements, polygons, markers, view fitting.
package com.didi.map.outer.map;

import com.didi.map.core.point.DoublePoint;
import com.didi.map.core.point.GeoPoint;
import com.didi.map.outer.model.CameraPosition;
import com.didi.map.outer.model.CollisionMarker;
import com.didi.map.outer.model.LatLngBounds;
import com.didi.map.outer.model.MapGestureListener;
import com.didi.map.outer.model.Marker;
import com.didi.map.outer.model.MarkerOptions;
import com.didi.map.outer.model.PolylineOptions;
import com.didi.map.outer.model.sevenbonxzzl_2;
import com.didi.map.outer.model.sevendfphsdk_2;
import com.didi.map.outer.model.sevenmihyhp_2;
import com.didi.map.outer.model.sevenoalsqdix;
import com.didi.map.outer.model.sevenvpzbvqkxr_2;

public interface DidiMap {

    /** Draws a polygon; null when it cannot be drawn. */
    sevenvpzbvqkxr_2 X(sevendfphsdk_2 options);

    /** Adds a marker. */
    sevenbonxzzl_2 g(sevenoalsqdix options);

    /** Adds a marker. */
    Marker addMarker(MarkerOptions options);

    /** Draws a polyline. */
    sevenmihyhp_2 j0(PolylineOptions options);

    /** The zoom level of the map. */
    int E();

    /** Where a map point lies on the screen, in pixels of the map view. */
    DoublePoint toScreentLocation(GeoPoint point);

    int getWidth();

    int getHeight();

    MapView getMapView();

    void addMapGestureListener(MapGestureListener listener);

    void removeMapGestureListener(MapGestureListener listener);

    CameraPosition getCameraPosition();

    /** Sets the one listener told of camera changes; null clears it. */
    void setOnCameraChangeListener(sevenghhjmhuqj_2 listener);

    /** Camera changes. */
    interface sevenghhjmhuqj_2 {
        void sevenrhxnjjmm(CameraPosition position);
    }

    /** Clicks on a marker. */
    interface sevenytdvtrmbc_2 {
        boolean onMarkerClick(sevenbonxzzl_2 marker);
    }

    /** Moves the view so the whole rectangle shows. */
    void fitBounds(LatLngBounds bounds);

    /** Touches and clicks on a collision marker. */
    interface sevengcrszp_2 {
        boolean sevengrvhr(CollisionMarker marker, float x, float y);

        boolean onMarkerClick(CollisionMarker marker);
    }

    /** Map events a view listens to. */
    /** Told of map events by a navigation controller. */
    interface sevenmvzbwfspa_2 {
    }

    interface MapListener {
    }

    /** A screen area the map keeps clear when fitting a view. */
    class ViewBounds {
    }
}
