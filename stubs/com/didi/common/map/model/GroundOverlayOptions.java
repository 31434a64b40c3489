// Stand-in for the map adapter's GroundOverlayOptions (map renderer, not rebuilt): the options of a ground overlay; nothing in this build reads its content.
package com.didi.common.map.model;

public class GroundOverlayOptions {

    /** One image tile of the overlay. */
    public static class Tile {
    }
}
