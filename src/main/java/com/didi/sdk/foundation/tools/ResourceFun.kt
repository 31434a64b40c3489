/*
 * Top-level resource and size helpers that read from the application context held by
 * AppContextHolder. The color and string lookups return 0 or empty text for a non-positive id
 * instead of calling the resources. Color parsing falls back to a given color, or to a resource
 * color through getColorOrDefault, when the text is null or Color.parseColor throws. dpToFloatPx
 * scales by the system display metrics and dpToPx truncates, so 1.5 dp at density 2.75 gives 4.125
 * and then 4.
 */
package com.didi.sdk.foundation.tools

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.content.res.Resources
import android.util.TypedValue
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

// Call forms of the resource helpers that take the resource id as an argument.

fun getDimenPx(@DimenRes resId: Int): Int = AppContextHolder.getAppContext().resources.getDimensionPixelSize(resId)

/** 0 (transparent) for a non-positive id. */
fun getColorOrDefault(@ColorRes resId: Int): Int =
    if (resId <= 0) 0 else ContextCompat.getColor(AppContextHolder.getAppContext(), resId)

/** Empty text for a non-positive id. */
fun getStringOrEmpty(@StringRes resId: Int): String =
    if (resId <= 0) "" else AppContextHolder.getAppContext().getString(resId)

/** The parsed color, or the color of the resource when the text is missing or not a color. */
fun parseColorResOr(color: String?, @ColorRes default: Int): Int =
    color.parseColor(getColorOrDefault(default))

/** The parsed color, or the given color when the text is missing or not a color. */
fun String?.parseColor(@ColorInt default: Int): Int =
    if (this == null) default else runCatching { Color.parseColor(this) }.getOrDefault(default)

/**
 * Returns the same drawable so the call can be chained.
 */
fun GradientDrawable.applySolidColor(@ColorInt color: Int): GradientDrawable {
    setColor(color)
    return this
}

/** dp to px with the system density, e.g. 8 dp at density 2.0 gives 16.0. */
fun dpToFloatPx(dp: Number): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics)

/** dpToFloatPx truncated to whole pixels. */
fun dpToPx(dp: Number): Int = dpToFloatPx(dp).toInt()
