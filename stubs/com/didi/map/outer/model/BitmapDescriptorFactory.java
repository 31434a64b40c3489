// Stand-in for the map SDK's bitmap descriptor factory (map renderer, not rebuilt): descriptors of a bitmap or a drawable resource.
package com.didi.map.outer.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId);
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }

    /** The flag is the renderer's texture-cache hint; this stand-in keeps no textures. */
    public static BitmapDescriptor fromBitmap(Bitmap bitmap, boolean cache) {
        return fromBitmap(bitmap);
    }
}
