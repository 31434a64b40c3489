// Stand-in for the map SDK's bitmap helpers (map renderer, not rebuilt): scales bitmaps made for one screen density to this device's.
package com.didi.hawaii.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;

public class BitmapUtil {

    /** Device density against xhdpi (2.0). */
    public static float fDensityXH = Resources.getSystem().getDisplayMetrics().density / 2f;

    /** Scales a bitmap drawn for xxhdpi (3.0) to the device density. */
    public static Bitmap adaptFromXXhResource(Bitmap bitmap) {
        float scale = Resources.getSystem().getDisplayMetrics().density / 3f;
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
