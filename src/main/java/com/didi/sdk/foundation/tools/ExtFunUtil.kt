/*
 * Kotlin extension helpers for Android UI code. They build and tint drawables, parse color
 * strings, read resources through the application context held by AppContextHolder, convert dp to
 * px, inflate layouts, find a view's Activity and obtain ViewModels. They also set text with
 * handling for empty input, and run Navigation calls on a Fragment without throwing. The functions
 * keep no shared state, but every helper that calls AppContextHolder.getAppContext() needs that
 * holder to have a context before it is called.
 */
package com.didi.sdk.foundation.tools

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.didi.sdk.business.api.MapServiceProvider
import com.didi.sdk.tools.utils.PointUtil
import com.didi.sdk.tools.utils.TextUtil

@JvmOverloads
fun GradientDrawable.setGradient(
    colorStrList: List<String>?,
    gradientOrientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT,
    topLeftRadius: Float = 0f,
    topRightRadius: Float = 0f,
    bottomRightRadius: Float = 0f,
    bottomLeftRadius: Float = 0f
): GradientDrawable {

    // Two or more strings make a gradient. Any entry that fails to parse becomes 0 (transparent)
    // instead of throwing, so ["#FF0000", "#GG0000"] gives a red-to-transparent gradient.
    if (colorStrList != null && colorStrList.size >= 2) {
        colors = colorStrList
            .map {
                kotlin.runCatching {
                    Color.parseColor(it)
                }.getOrDefault(0)
            }.toIntArray()

        this.orientation = gradientOrientation
    } else {
        // 少于两个颜色时只取第一个作为纯色
        colorStrList?.getOrNull(0)?.let {
            // A null or empty list sets no color at all, so the drawable keeps whatever fill it
            // already had.
            setColor(it.parseColorOr(0))
        }

        orientation = gradientOrientation
    }

    // GradientDrawable reads eight values, an x and y radius for each corner in the order
    // top-left, top-right, bottom-right, bottom-left. Each value is repeated so that every corner
    // is circular.
    cornerRadii = floatArrayOf(
        topLeftRadius,
        topLeftRadius,
        topRightRadius,
        topRightRadius,
        bottomRightRadius,
        bottomRightRadius,
        bottomLeftRadius,
        bottomLeftRadius
    )
    return this
}

fun Int.getColorOrDefault(): Int {
    // Ids of 0 or below return 0 without a lookup. An unknown positive id still makes
    // ContextCompat.getColor throw Resources.NotFoundException.
    if (this <= 0) return 0
    val appContext = AppContextHolder.getAppContext()
    return ContextCompat.getColor(appContext, this)
}

fun String?.parseColorOr(@ColorInt default: Int = 0): Int {
    if (this == null) return default
    // Color.parseColor throws IllegalArgumentException on text it cannot read, such as "#GG0000",
    // and runCatching turns that into the default.
    return kotlin.runCatching {
        Color.parseColor(this)
    }.getOrDefault(default)

}

fun String?.parseColorResOr(
    @ColorRes default: Int = android.R.color.transparent
): Int {
    if (this == null) return default.getColorOrDefault()
    // Here the default is a color resource id. getOrDefault's argument is evaluated first, so that
    // resource is looked up even when parsing succeeds.
    return kotlin.runCatching {
        Color.parseColor(this)
    }.getOrDefault(default.getColorOrDefault())

}

@JvmOverloads
fun Int.getDrawableWithColorRes(
    @ColorRes colorResId: Int? = null
): Drawable? {
    val appContext = AppContextHolder.getAppContext()
    val bgDrawable = ContextCompat.getDrawable(
        appContext,
        this
    ) ?: return null

    // With no tint requested, the shared drawable is returned untouched.
    if (colorResId == null) return bgDrawable

    // mutate() gives this drawable its own state, so the tint does not spread to other drawables
    // loaded from the same resource. The id is resolved through getColorOrDefault, so an id of 0
    // or below tints with 0.
    return bgDrawable.mutate().apply {
        DrawableCompat.setTint(this, colorResId.getColorOrDefault())
    }
}

@JvmOverloads
fun Int.getDrawableWithColorInt(
    @ColorInt colorInt: Int? = null
): Drawable? {
    val appContext = AppContextHolder.getAppContext()
    val bgDrawable = ContextCompat.getDrawable(
        appContext,
        this
    ) ?: return null

    if (colorInt == null) return bgDrawable

    // The color int is used as is, with no resource lookup.
    return bgDrawable.mutate().apply {
        DrawableCompat.setTint(this, colorInt)
    }
}

@JvmOverloads
fun Int.getDrawableWithAlpha(alpha: Float): Drawable? {
    return ContextCompat
        .getDrawable(AppContextHolder.getAppContext(), this)
        ?.mutate()
        ?.apply {
            // The alpha is clamped to 0..1 and scaled to 0..255 with truncation, so 0.5 gives 127
            // and 1.5 gives 255.
            this.alpha = (alpha.coerceIn(0f, 1f) * 255).toInt()
        }
}

@JvmOverloads
fun GradientDrawable.applyGradient(
    @ColorInt startColor: Int,
    @ColorInt endColor: Int = startColor,
    gradientOrientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT,
    topLeftRadius: Float = 0f,
    topRightRadius: Float = 0f,
    bottomRightRadius: Float = 0f,
    bottomLeftRadius: Float = 0f
): GradientDrawable {
    // Equal colors give a solid fill. Since endColor defaults to startColor, a call with one color
    // is always solid.
    if (startColor == endColor) {
        setColor(startColor)
    } else {
        colors = intArrayOf(startColor, endColor)
    }
    orientation = gradientOrientation

    cornerRadii = floatArrayOf(
        topLeftRadius,
        topLeftRadius,
        topRightRadius,
        topRightRadius,
        bottomRightRadius,
        bottomRightRadius,
        bottomLeftRadius,
        bottomLeftRadius
    )
    return this
}

fun Int.getStringOrEmpty(): String {
    // Ids of 0 or below give "" without touching resources.
    if (this <= 0) return ""
    return AppContextHolder.getAppContext().getString(this)
}

fun Int.getFormattedString(
    vararg params: Any?
): String {
    if (this <= 0) return ""
    // params fill the format placeholders, so a resource "%1$d km" with 3 gives "3 km".
    return AppContextHolder.getAppContext().resources.getString(this, *params)
}

fun Number.dpToPx(): Float {
    // This uses the system display metrics, not the app context's. At density 2.75, 16 dp gives
    // 44f.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        toFloat(),
        Resources.getSystem().displayMetrics
    )
}

fun Number.dpToPxInt(): Int {
    // The result is truncated, not rounded: 10 dp at density 2.75 is 27.5, which gives 27.
    return dpToPx().toInt()
}

fun Int.getDimenPx(): Int {
    val appContext = AppContextHolder.getAppContext()
    // getDimensionPixelSize rounds to whole pixels and keeps any non-zero size at 1 px or more.
    return appContext.resources.getDimensionPixelSize(this)
}

@Suppress("UNCHECKED_CAST")
fun <T : View> Int.inflate(
    parent: ViewGroup? = null,
    attachToParent: Boolean = false
): T {
    // This inflates with the application context, so activity themes do not apply. The cast to T
    // is unchecked and fails at the call site if the root view type differs. The new view, not
    // the parent, is returned when it is attached.
    val view = AppContextHolder.getAppContext().let {
        // A non-null parent only supplies LayoutParams for the root. With a null parent, the
        // root's layout_ attributes are not applied.
        LayoutInflater
            .from(it)
            .inflate(this, parent, false)
    }.also { if (attachToParent) parent?.addView(it) } as T
    return view
}

@Suppress("UNCHECKED_CAST")
fun <T : View> View.inflateFromView(
    @LayoutRes layout: Int,
    parent: ViewGroup? = null,
    attachToParent: Boolean = false
): T {
    // This inflates with the view's own context, so that context's theme applies. Attaching and
    // the unchecked cast work as in inflate.
    return context.let {
        LayoutInflater
            .from(it)
            .inflate(layout, parent, false)
    }.also { if (attachToParent) parent?.addView(it) } as T
}

@Suppress("UNCHECKED_CAST")
fun <T : View> ViewGroup.inflateChild(
    @LayoutRes layout: Int,
    attachToParent: Boolean = false
): T {
    // This ViewGroup is always passed as parent so its layout params apply; the child is added to
    // it only when attachToParent, and the child is returned either way.
    return context.let {
        LayoutInflater.from(it)
            .inflate(layout, this, false)
    }.also { if (attachToParent) addView(it) } as T
}

/**
 * 根据View的Context来获取Activity，获取不到时返回null
 */
fun View?.getActivity(): Activity? {
    // A null receiver gives a null context and so returns null.
    val context: Context? = this?.context
    if (context is Activity) {
        return context
    }
    // Only one wrapper level is unwrapped. An Activity wrapped twice is not found and null is
    // returned.
    if (context is ContextWrapper) {
        val baseContext: Context? = context.baseContext
        if (baseContext is Activity) {
            return baseContext
        }
    }
    return null
}


/***
 * 以自身作为ViewModelStoreOwner获取ViewModel，并执行配置
 */
inline fun <reified T : ViewModel> ViewModelStoreOwner.getSelfViewModel(
    configLiveData: T.() -> Unit = {}
): T {
    return getViewModel(this, configLiveData)
}

inline fun <reified T : ViewModel> getViewModel(
    owner: ViewModelStoreOwner,
    configLiveData: T.() -> Unit = {}
): T {
    // The provider returns the instance already stored in the owner for T, or creates one.
    // configLiveData runs on every call, whether the instance is new or reused.
    val factory = ViewModelProvider(owner)
    return factory[T::class.java].also {
        it.apply {
            configLiveData(this)
        }
    }
}

@JvmOverloads
fun TextView.setTextOrEmpty(
    str: CharSequence?,
    styleSetter: (TextView.() -> Unit)? = null,
    emptyStyleSetter: (TextView.() -> Unit)? = null
): Any? {

    // Null, or text that TextUtil.isEmpty treats as empty, clears the text. The result is then
    // Unit if emptyStyleSetter ran, null if it did not, and str otherwise.
    return if (str == null || TextUtil.isEmpty(str.toString())) {
        this.text = ""
        emptyStyleSetter?.invoke(this)
    } else {
        setText(str)
        styleSetter?.invoke(this)
        str
    }
}

@JvmOverloads
fun TextView.setTextOrHide(str: CharSequence?, styleSetter: (TextView.() -> Unit)? = null): Any {

    // Returns Unit when hidden and str when shown.
    if (str == null || TextUtil.isEmpty(str.toString())) {
        visibility = View.GONE
        return Unit
    }
    setText(str)
    styleSetter?.invoke(this)
    // Visibility is set after styleSetter runs, so the view is always visible here even if the
    // setter hid it.
    visibility = View.VISIBLE
    return str
}

fun Fragment?.navigateSafely(navDirections: NavDirections): Unit? {
    // The result is Unit when navigation happened. It is null when the fragment is null or gone,
    // or when navigate throws, as it does for an action the current destination does not know.
    return runCatching {
        this
            ?.takeIf { it.isFragmentGone().not() }
            ?.findNavController()
            ?.navigate(navDirections)
    }.getOrNull()
}

fun Fragment?.navigateSafely(@IdRes resId: Int, args: Bundle? = null): Unit? {
    return runCatching {
        this
            ?.takeIf { it.isFragmentGone().not() }
            ?.findNavController()
            ?.takeIf { navController -> navController.currentDestination?.id != resId }
            ?.navigate(resId, args)
    }.getOrNull()
}

fun Fragment?.popBackStack(): Boolean? {
    // The result is popBackStack's Boolean, which is false when nothing was popped. It is null
    // when the fragment is gone or the call throws.
    return runCatching {
        this
            ?.takeIf { it.isFragmentGone().not() }
            ?.findNavController()
            ?.popBackStack()
    }.getOrNull()
}

fun Fragment?.popBackStackTo(@IdRes destinationId: Int, inclusive: Boolean = false): Boolean? {
    return runCatching {
        this
            ?.takeIf { it.isFragmentGone().not() }
            ?.findNavController()
            ?.popBackStack(destinationId, inclusive)
    }.getOrNull()
}

/**
 * True for a null fragment, one being removed, or one not added to an activity.
 */
fun Fragment?.isFragmentGone(): Boolean = this == null || isRemoving || !isAdded

fun String?.highlightSpannable(
    targetSymbol: String,
    @ColorInt color: Int
): Spannable {
    if (this == null)
        return SpannableString("")
    // A null result from TextUtil becomes an empty spannable, so callers never receive null.
    val s = TextUtil.highlightSpannable(this, targetSymbol, color)
    return s ?: SpannableString("")
}

fun String?.highlightHtml(color: String): Spanned {
    // TextUtil returns an HTML string that is parsed in legacy mode. This two-argument
    // Html.fromHtml needs API level 24.
    val s = TextUtil.highlightHtml(this, color)
    if (s != null) {
        return Html.fromHtml(s, Html.FROM_HTML_MODE_LEGACY)
    } else {
        return SpannableString("")
    }
}

fun MapServiceProvider.Poi?.isPoiInvalid(): Boolean {
    // A null Poi counts as invalid. Otherwise PointUtil decides from the latitude and longitude.
    return this == null || PointUtil.isInvalid(latitude, longitude)
}
