// Stand-in for the map SDK's map view (map renderer, not rebuilt): a plain view that holds the map drawn in it.
package com.didi.map.outer.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private DidiMap map;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The map of this view, made the first time it is asked for. */
    public DidiMap getMap() {
        if (map == null) {
            map = new DidiMapExt(this);
        }
        return map;
    }
}
