// Stand-in for the shared util SDK (not served): bitmap scaling.
package com.didi.sdk.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.widget.ImageView;

public final class BitmapUtils {
    private BitmapUtils() {
    }

    /**
     * Scales into a width x height bitmap. CENTER_CROP fills it and cuts the overflow evenly,
     * other types stretch. filter smooths the scaling.
     */
    public static Bitmap scaleBitmap(Bitmap source, float width, float height, ImageView.ScaleType scaleType, boolean filter) {
        int w = Math.max(1, Math.round(width));
        int h = Math.max(1, Math.round(height));
        Matrix matrix = new Matrix();
        float sx = (float) w / source.getWidth();
        float sy = (float) h / source.getHeight();
        if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            float s = Math.max(sx, sy);
            matrix.setScale(s, s);
            matrix.postTranslate((w - source.getWidth() * s) / 2f, (h - source.getHeight() * s) / 2f);
        } else {
            matrix.setScale(sx, sy);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(source, matrix, filter ? new Paint(Paint.FILTER_BITMAP_FLAG) : null);
        return out;
    }
}
