// Stand-in for the map SDK's bitmap helpers (map renderer, not rebuilt): scales bitmaps made for one screen density to this device's, draws views and joins bitmaps.
package com.didi.hawaii.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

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

    /** Lays the view out at its wanted size and draws it into a bitmap. */
    public static Bitmap convertViewToBitmap(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()),
                Math.max(1, view.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The background with the foreground drawn centred on it; null when either is missing. */
    public static Bitmap combineBitmap(Bitmap background, Bitmap foreground) {
        if (background == null || foreground == null) {
            return null;
        }
        Bitmap combined = background.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(combined).drawBitmap(foreground, (combined.getWidth() - foreground.getWidth()) / 2f,
                (combined.getHeight() - foreground.getHeight()) / 2f, null);
        return combined;
    }
}
