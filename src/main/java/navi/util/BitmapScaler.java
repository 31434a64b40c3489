/*
 * Resizes bitmaps for the screen density: init derives static factors from the display dpi once,
 * and scale divides each bitmap's size by the first factor.
 */
package navi.util;

import android.content.Context;
import android.graphics.Bitmap;

public class BitmapScaler {

    // 根据屏幕密度计算的缩放比例
    public static float scale = 1.0f;
    public static float largeScale = 1.0f;

    /**
     * 按 scale 比例缩放 Bitmap，scale 为 1 或尺寸非法时返回原图。
     */
    public static Bitmap scale(Bitmap src) {
        if (src == null || scale == 1.0f) {
            return src;
        }

        if (src.getWidth() <= 0 || src.getHeight() <= 0) {
            return src;
        }

        // Dividing by a factor below 1 enlarges the bitmap: at 480 dpi the factor is 320/480 ≈
        // 0.667, so 100×60 becomes 150×90.
        src = Bitmap.createScaledBitmap(src, (int) (src.getWidth() / scale),
                (int) (src.getHeight() / scale), true);
        return src;
    }

    public static void init(Context context) {
        if (context == null) {
            return;
        }

        if (scale == 1.0f) {
            scale = 320.0f / context.getResources().getDisplayMetrics().densityDpi;
        }

        if (largeScale == 1.0f) {
            largeScale = 480.0f / context.getResources().getDisplayMetrics().densityDpi;
        }
    }
}
