/*
 * Holds the two things every marker layer shares; both are set once in the constructor and final
 * afterwards, so subclasses read them directly.
 */
package qn;

import android.content.Context;

import sn.MapProvider;

/**
 * Base of the marker layers: the context their icons are built in and the provider of their map.
 */
public abstract class BaseMarkerLayer {

    public final Context context;
    public final MapProvider mapProvider;

    public BaseMarkerLayer(Context context, MapProvider mapProvider) {
        this.context = context;
        this.mapProvider = mapProvider;
    }
}
