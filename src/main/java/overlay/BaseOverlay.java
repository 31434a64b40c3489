/*
 * Subclasses implement updateReflection to compute points around a given position. drawReflection
 * then moves the given map so that all those points are in view. The context and map provider are
 * set once in the constructor and shared with subclasses as public final fields.
 */
package overlay;

import android.content.Context;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LatLngBounds;

import java.util.List;

import un.MapProvider;

/**
 * Base of the map overlays: holds the context and the map provider, and fits the map view to the
 * reflection points a subclass works out around the nearest point.
 */
public abstract class BaseOverlay {

    public final Context context;
    public final MapProvider mapProvider;

    public BaseOverlay(Context context, MapProvider mapProvider) {
        this.context = context;
        this.mapProvider = mapProvider;
    }

    /**
     * Works out the reflection points around nearest and draws them; false when there is nothing
     * to show.
     */
    public abstract boolean updateReflection(LatLng nearest, DidiMap map);

    /**
     * Fits the map view to the bounds of the points, so the nearest point stays at its center.
     */
    public void drawReflection(List<LatLng> points, DidiMap map) {
        // A null map, a null list or an empty list returns without touching the map, so fitBounds
        // is never called with no points.
        if (map == null || points == null || points.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        // For example, the points (1, 2) and (3, 0) give bounds from (1, 0) to (3, 2), and the map
        // is fitted to that box.
        map.fitBounds(builder.build());
    }
}
