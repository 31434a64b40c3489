// Stand-in for the map SDK's marker (map renderer, not rebuilt): the readable name of sevenbonxzzl_2, made from MarkerOptions.
package com.didi.map.outer.model;

import com.didi.map.outer.map.DidiMap;

import java.util.List;

public class Marker extends sevenbonxzzl_2 {

    public Marker(MarkerOptions options, List<Marker> drawn) {
        this(options, drawn, null);
    }

    public Marker(MarkerOptions options, List<Marker> drawn, DidiMap map) {
        super(options, drawn, map);
        setRotation(options.rotation);
        setAvoidAnnocation(options.avoidAnnocation);
    }
}
