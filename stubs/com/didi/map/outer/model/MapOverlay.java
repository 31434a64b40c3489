// Stand-in for the map renderer's line overlay (map renderer, not rebuilt): keeps the points drawn on it, in order, and shows them as one line on its map.
package com.didi.map.outer.model;

import com.didi.map.outer.map.DidiMap;

import java.util.ArrayList;
import java.util.List;

public class MapOverlay {
    public final List<LatLng> points = new ArrayList<>();
    private final DidiMap map;
    private sevenmihyhp_2 line;

    public MapOverlay() {
        this(null);
    }

    /** An overlay drawn on this map (none: only kept). */
    public MapOverlay(DidiMap map) {
        this.map = map;
    }

    public void addPoints(List<LatLng> added) {
        points.addAll(added);
        redraw();
    }

    public void clear() {
        points.clear();
        redraw();
    }

    private void redraw() {
        if (map == null) {
            return;
        }
        if (line != null) {
            line.sevenvpzbvqkxr();
        }
        line = map.j0(new PolylineOptions().o(points));
    }
}
