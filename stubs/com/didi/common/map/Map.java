// Stand-in for the map adapter's map (map renderer, not rebuilt): only the listener types that elements take.
package com.didi.common.map;

public class Map {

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
