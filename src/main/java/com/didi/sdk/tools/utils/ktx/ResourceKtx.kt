/*
 * Turns resource ids, color strings and dp values into Android values through the globals from
 * init, so init must run first.
 */
package com.didi.sdk.tools.utils.ktx

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import com.didi.sdk.tools.utils.ScreenUtil

/**
 * Converts dp to px with the system display metrics, e.g. 2 at density 3.0 gives 6.0f.
 */
val Number.pxFloat: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        toFloat(),
        Resources.getSystem().displayMetrics
    )

//字符串类，支持带参格式化字串
fun Int.string(vararg params: Any?): String = if (this <= 0) {
    ""
} else {
    // Ids of zero or below return an empty string without calling getString.
    appResource.getString(this, *params)
}

val Int.string: String
    get() = if (this <= 0) {
        ""
    } else {
        appContext.getString(this)
    }

val String?.color: Int
    get() = this.parseColorOr(0)

@ColorInt
fun String?.parseColorOr(@ColorInt default: Int = 0): Int {
    // Null or unparsable strings return default, so a malformed string gives 0.
    return this?.let { runCatching { Color.parseColor(it) }.getOrDefault(default) }
        ?: default
}

@ColorInt
fun String?.parseColorOrRes(@ColorRes colorRes: Int = android.R.color.transparent): Int {
    // The fallback goes through Int.color, so an id of zero or below yields transparent.
    return this?.let { runCatching { Color.parseColor(it) }.getOrDefault(colorRes.color) }
        ?: colorRes.color
}


@get:ColorInt
val @receiver:ColorRes Int.color: Int
    get() = if (this <= 0) {
        Color.TRANSPARENT
    } else {
        ContextCompat.getColor(appContext, this)
    }

val Int.dimensionPixelSize: Int
    get() = appResource.getDimensionPixelSize(this)

//dp转px，int类型
val Number.px: Int
    get() = this.pxFloat.toInt()


//屏幕宽带
val screenWidth : Int
    get() = ScreenUtil.getScreenWidth()
//屏幕高度
val screenHeight : Int
        get() = ScreenUtil.getScreenHeight()

val statusBarHeight : Int
        get() = ScreenUtil.getStatusBarHeight()

//drawable获取类
val Int.drawable: Drawable?
    get() = ContextCompat.getDrawable(appContext, this)
