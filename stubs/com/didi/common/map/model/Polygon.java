// Stand-in for the map adapter's polygon (map renderer, not rebuilt): the options it was drawn with.
package com.didi.common.map.model;

public class Polygon {

    private final PolygonOptions options;

    public Polygon(PolygonOptions options) {
        this.options = options;
    }

    public PolygonOptions getOptions() {
        return options;
    }
}
