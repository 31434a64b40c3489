package com.didi.sdk.tools.utils

import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import androidx.annotation.IntRange
import kotlin.math.max
import kotlin.math.min

/**
 * DESC：Color的透明度设置操作类.
 */
class ColorAlpha {
    /***
     * 设置颜色的透明度 返回最终颜色值
     * @param alpha 透明度设置 0.0f -1.0f
     */
    fun Int.applyAlphaFloat(@FloatRange(from = 0.0, to = 1.0) alpha: Float): Int {
        return applyAlpha(this, alpha)
    }

    /***
     * 设置颜色的透明度 返回最终颜色值
     * @param alpha 透明度设置 0-255
     */
    fun Int.applyAlphaValue(@IntRange(from = 0, to = 255) alpha: Int): Int {
        return applyAlphaInt(this, alpha)
    }

    companion object {
        /***
         * 设置颜色的透明度 返回最终颜色值
         * @param color #Color.WHITE
         * @param alpha 透明度设置 0.0f -1.0f
         */
        @JvmStatic
        fun applyAlpha(@ColorInt color: Int,
                       @FloatRange(from = 0.0, to = 1.0) alpha: Float): Int {
            // Truncates before clamping, so 0.5f gives 127 (0x7F), and alpha outside 0..1 is
            // clamped rather than rejected.
            val fixedAlpha = min(255, max(0, (alpha * 255).toInt()))
            // The color's own alpha byte is dropped, and only the RGB bits are kept. Plus acts
            // like OR because the two parts never overlap. An alpha of 128 or more makes the Int
            // negative, which is the normal ARGB form.
            return (fixedAlpha shl 24) + (color and 0x00ffffff)
        }
        /***
         * 设置颜色的透明度 返回最终颜色值
         * @param color #Color.WHITE
         * @param alpha 透明度设置 0-255
         */
        @JvmStatic
        fun applyAlphaInt(@ColorInt color: Int,
                          @IntRange(from = 0, to = 255) alpha: Int): Int {
            // Values outside 0..255 are clamped, so 300 becomes 255 and -5 becomes 0.
            val fixedAlpha = min(255, max(0, alpha))
            return (fixedAlpha shl 24) + (color and 0x00ffffff)
        }
    }
}
