// Stand-in for the map SDK's bitmap descriptor (map renderer, not rebuilt): the bitmap an element is drawn with.
package com.didi.common.map.model;

import android.graphics.Bitmap;

public class BitmapDescriptor {

    private final Bitmap bitmap;

    public BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
