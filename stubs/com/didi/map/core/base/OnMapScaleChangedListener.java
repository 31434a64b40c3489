// Stand-in for the map renderer's scale listener (not rebuilt): told when the map's scale changes.
package com.didi.map.core.base;

public interface OnMapScaleChangedListener {

    void onScaleChanged(ScaleChangedType scaleType);

    /** What changed the scale. */
    enum ScaleChangedType {
    }
}
