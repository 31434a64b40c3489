// Stand-in for the map adapter's stroke style (map renderer, not rebuilt): how an outline is drawn.
package com.didi.common.map.model;

public enum StrokeStyle {
    SOLID, DASHED
}
