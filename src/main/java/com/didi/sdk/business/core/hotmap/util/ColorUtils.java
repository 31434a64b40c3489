package com.didi.sdk.business.core.hotmap.util;

import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

/**
 * Utils for {@link Color}.
 *
 */
public final class ColorUtils {

    /**
     * Maximum value for alpha.
     */
    public static final int ALPHA_MAX = 255;

    /**
     * Returns the color with alpha specified by {@code alpha} applied to {@code color}.
     *
     * @param color input color
     * @param alpha anywhere from [0,1] to specify transparency.
     * @return Integer that encodes transparent color.
     */
    @ColorInt
    public static int withAlpha(@ColorInt int color, float alpha) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        // The cast truncates toward zero, so 0.5 gives 127, not 128; values outside [0,1] are
        // clamped to 0..255.
        int rescaledAlpha = (int) (alpha * ALPHA_MAX);
        if (rescaledAlpha < 0) {
            rescaledAlpha = 0;
        } else if (rescaledAlpha > ALPHA_MAX) {
            rescaledAlpha = ALPHA_MAX;
        }
        return Color.argb(rescaledAlpha, red, green, blue);
    }

    @ColorInt
    public static int withAlpha(@NonNull String color, float alpha) {
        // Color.parseColor throws IllegalArgumentException for an unrecognised string.
        return withAlpha(Color.parseColor(color), alpha);
    }
}
