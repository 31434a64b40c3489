// Stand-in for the map SDK's bitmap descriptor factory (not served): wraps a bitmap.
package com.didi.map.outer.model;

import android.graphics.Bitmap;

public final class sevenghhjmhuqj_2 {
    private sevenghhjmhuqj_2() {
    }

    /** A descriptor of the bitmap. */
    public static BitmapDescriptor sevenlmrzxps(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }

    /** A descriptor of the bitmap; the flag is the renderer's texture-cache hint, as in BitmapDescriptorFactory.fromBitmap. */
    public static BitmapDescriptor sevengcrszp(Bitmap bitmap, boolean cache) {
        return BitmapDescriptorFactory.fromBitmap(bitmap, cache);
    }
}
