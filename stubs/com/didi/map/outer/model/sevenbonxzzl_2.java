// Stand-in for the map SDK's marker (not served): a drawn marker that reports clicks and can be taken off its map.
package com.didi.map.outer.model;

import com.didi.map.outer.map.DidiMap;

import java.util.List;

public class sevenbonxzzl_2 {
    private final sevenoalsqdix options;
    private final List<sevenbonxzzl_2> drawn;
    private DidiMap.sevenytdvtrmbc_2 clickListener;
    private LatLng position;

    public sevenbonxzzl_2(sevenoalsqdix options, List<sevenbonxzzl_2> drawn) {
        this.options = options;
        this.drawn = drawn;
        this.position = options.position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    /** Heading of the marker in degrees; this stand-in never turns a marker. */
    public float sevenztaujmqix() {
        return 0f;
    }

    public sevenoalsqdix getOptions() {
        return options;
    }

    public void remove() {
        drawn.remove(this);
    }

    public void setOnClickListener(DidiMap.sevenytdvtrmbc_2 listener) {
        clickListener = listener;
    }

    /** A tap on the marker: the listener decides; true when it took the click. */
    public boolean click() {
        return clickListener != null && clickListener.onMarkerClick(this);
    }

    /** No info window is ever shown by this stand-in, so there is nothing to hide. */
    public void hideInfoWindow() {
    }
}
