// Stand-in for the map adapter's empty map (map renderer, not rebuilt): the map of the empty vendor, which draws nothing.
package com.didi.common.map.adapter.emptymapadapter;

import android.content.Context;

import delegate.MapDelegate;

public class EmptyMap implements MapDelegate {

    private final Context context;

    public EmptyMap(Context context) {
        this.context = context;
    }
}
