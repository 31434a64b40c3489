// Stand-in for the map SDK's polygon (not served): a drawn outline that can be taken off its map.
package com.didi.map.outer.model;

import java.util.ArrayList;
import java.util.List;

public class sevenvpzbvqkxr_2 {
    private final List<LatLng> points;
    private final List<sevenvpzbvqkxr_2> drawn;

    public sevenvpzbvqkxr_2(sevendfphsdk_2 options, List<sevenvpzbvqkxr_2> drawn) {
        this.points = new ArrayList<>(options.getPoints());
        this.drawn = drawn;
    }

    /** Removes the polygon from its map. */
    public void sevenrbfxobrui() {
        drawn.remove(this);
    }

    /** The enclosing rectangle of the outline. */
    public LatLngBounds sevenzuthmfa() {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        return builder.build();
    }
}
