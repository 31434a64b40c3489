// Stand-in for the map renderer's loaded image (map renderer, not rebuilt): a bitmap with its scale and anchor.
package com.didi.hawaii.mapsdkv2.core;

import android.graphics.Bitmap;

public class LoadedImage {
    public final Bitmap bitmap;
    public final float scale;
    public final float anchorX;
    public final float anchorY;

    public LoadedImage(Bitmap bitmap, float scale, float anchorX, float anchorY) {
        this.bitmap = bitmap;
        this.scale = scale;
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }
}
