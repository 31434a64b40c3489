// Stand-in for the map SDK's anchored bitmap (map renderer, not rebuilt): a bitmap drawn at an offset from a marker's position.
package com.didi.map.outer.model;

import android.graphics.Bitmap;

public class AnchorBitmap {

    public final Bitmap bitmap;
    public final float anchorX;
    public final float anchorY;

    public AnchorBitmap(Bitmap bitmap, float anchorX, float anchorY) {
        this.bitmap = bitmap;
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }
}
