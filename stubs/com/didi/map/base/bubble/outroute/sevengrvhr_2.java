// Stand-in for the map SDK's out-route traffic icon loader (map renderer, not rebuilt): loads the icon file of a bubble from the app's assets.
package com.didi.map.base.bubble.outroute;

import android.content.Context;
import android.graphics.Bitmap;

import com.didi.map.base.bubble.BaseBubbleBitmapLoader;
import com.didi.map.base.bubble.Bubble;
import com.didi.map.common.MapAssets;

public class sevengrvhr_2 extends BaseBubbleBitmapLoader {
    /** Width of the icons, in pixels; the size of the last icon loaded. */
    public static int sevenvcclib;
    /** Height of the icons, in pixels; the size of the last icon loaded. */
    public static int sevenzuthmfa;

    public sevengrvhr_2(Context context) {
        super(context);
    }

    /** Null when the rect, its icon file or the asset is missing. */
    @Override
    public Bitmap loadBitmap(Bubble bubble, int overlayIndex) {
        Bubble.OverlayRect rect = bubble.getOverlayRect(overlayIndex);
        if (rect == null || rect.resourcePaths == null || context == null) {
            return null;
        }
        String file = rect.resourcePaths.getFileName(0);
        if (file == null) {
            return null;
        }
        Bitmap bitmap = getCacheBitmap(file);
        if (bitmap == null) {
            bitmap = MapAssets.bitmap(context, file);
            if (bitmap == null) {
                return null;
            }
            putCacheBitmap(file, bitmap);
        }
        sevenvcclib = bitmap.getWidth();
        sevenzuthmfa = bitmap.getHeight();
        return bitmap;
    }
}
