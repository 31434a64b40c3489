// Stand-in for the map SDK's polyline (map renderer, not rebuilt): a drawn line that can be hidden or taken off its map.
package com.didi.map.outer.model;

import java.util.List;

public class sevenmihyhp_2 {
    public final PolylineOptions options;
    private final List<sevenmihyhp_2> drawn;
    private boolean visible = true;

    public sevenmihyhp_2(PolylineOptions options, List<sevenmihyhp_2> drawn) {
        this.options = options;
        this.drawn = drawn;
    }

    /** Shows or hides the line. */
    public void k(boolean visible) {
        this.visible = visible;
    }

    /** Removes the line from its map. */
    public void sevenvpzbvqkxr() {
        drawn.remove(this);
    }
}
