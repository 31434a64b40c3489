// Stand-in for the map SDK's map view (map renderer, not rebuilt): a plain view.
package com.didi.map.outer.map;

import android.content.Context;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    public MapView(Context context) {
        super(context);
    }
}
