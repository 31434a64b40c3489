/*
 * Extension helpers for Android UI code: they set or hide TextView text, parse color strings with
 * fallbacks, set GradientDrawable colors, strokes and per-corner radii, load and tint resources
 * through the context from AppContextHolder, inflate layouts, find a View's Activity, fetch
 * ViewModels, and guard Navigation calls from fragments. The color and string lookups treat ids <=
 * 0 as absent and return 0 or "" without calling into Resources. Each navigation helper filters
 * its receiver with isFragmentUnsafe, then uses runCatching, so both a null receiver and a thrown
 * exception give a null result. The gradient helpers change the drawable and return that same
 * drawable, so calls can be chained.
 */
package com.didi.sdk.tools.utils.ktx

import android.app.Activity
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
import com.didi.sdk.foundation.tools.AppContextHolder
import com.didi.sdk.tools.utils.TextUtil

//是非空情况下执行回调 styleSetter，否则清空文字并执行 emptyStyleSetter
@JvmOverloads
fun TextView.setTextOrElse(
    str: CharSequence?,
    styleSetter: ((TextView) -> Unit)? = null,
    emptyStyleSetter: ((TextView) -> Unit)? = null
) = str?.takeIf { !TextUtil.isEmpty(it.toString()) }?.also {
    // This path runs only when str is non-null and TextUtil.isEmpty finds its text non-empty; here
    // the expression's value is str itself.
    setText(it)
    styleSetter?.invoke(this)
} ?: run {
    // The view's visibility is left as it is, unlike setTextOrGone.
    setText("")
    emptyStyleSetter?.invoke(this)
}

//是非空情况下显示文字并执行 styleSetter，否则隐藏
@JvmOverloads
fun TextView.setTextOrGone(str: CharSequence?, styleSetter: ((TextView) -> Unit)? = null) =
    str?.takeIf { !TextUtil.isEmpty(it.toString()) }?.also {
        setText(it)
        styleSetter?.invoke(this)
        // Visibility is set after styleSetter, so a styleSetter that hides the view is overridden
        // back to VISIBLE.
        visibility = View.VISIBLE
    } ?: run {
        // On null or empty input the old text stays in the view; only the visibility changes.
        visibility = View.GONE
    }

/**
 * 检查颜色格式
 */
fun String?.parseColorOrDefault(@ColorInt default: Int = 0): Int =
    runCatching { this?.let(Color::parseColor) }.getOrDefault(default) ?: default

/**
 * The default is a color resource id. The getOrDefault argument is evaluated before parsing, so
 * the resource is looked up even when parsing succeeds.
 */
fun String?.parseColorOrResource(@ColorRes default: Int = android.R.color.transparent): Int =
    this?.let { runCatching { Color.parseColor(it) }.getOrDefault(default.getColorSafe()) }
        ?: default.getColorSafe()

/**
 * 通过 背景渐变颜色Color字符串数组布局相应界面，方便写代码
 */
@JvmOverloads
fun GradientDrawable.applyGradientColorsWithAllRadii(
    colorStrList: List<String>?,
    gradientOrientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT,
    topLeftRadius: Float = 0f,
    topRightRadius: Float = 0f,
    bottomRightRadius: Float = 0f,
    bottomLeftRadius: Float = 0f
): GradientDrawable {
    // Only a list of two or more strings becomes a gradient. Each entry that Color.parseColor
    // rejects becomes 0 (transparent) instead of failing the call, so ["#FF0000", "bad"] gives
    // [0xFFFF0000, 0].
    colorStrList?.takeIf { it.size >= 2 }?.let {
        colors = it.map { colorStr ->
            colorStr.parseColorOrDefault(0)
        }.toIntArray()
        orientation = gradientOrientation
        // cornerRadii takes eight values, an x and a y radius for each corner in the order
        // top-left, top-right, bottom-right, bottom-left; each corner repeats its value, which
        // gives circular corners.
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
        // Returning here skips the solid-color fallback below.
        return this
    }
    // 不足两个颜色时，以第一个颜色作为纯色
    colorStrList?.getOrNull(0)?.let { setColor(it.parseColorOrDefault(0)) }
    // A null or empty list sets no color, so the drawable keeps its previous fill; orientation and
    // radii are still applied.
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

/**
 * 通过 背景渐变颜色Color设置渐变颜色
 */
@JvmOverloads
fun GradientDrawable.applyGradientPairWithAllRadii(
    @ColorInt startColor: Int,
    @ColorInt endColor: Int = startColor,
    gradientOrientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT,
    topLeftRadius: Float = 0f,
    topRightRadius: Float = 0f,
    bottomRightRadius: Float = 0f,
    bottomLeftRadius: Float = 0f
): GradientDrawable {
    // Equal colors, including the default where endColor is startColor, give a solid fill instead
    // of a two-stop gradient.
    if (startColor == endColor) setColor(startColor)
    else colors = intArrayOf(
        startColor, endColor
    )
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

/**
 * 设置边框线宽度、颜色及圆角
 */
@JvmOverloads
fun GradientDrawable.applyStrokeWithAllRadii(
    strokeWidth: Int,
    strokeColor: Int,
    topLeftRadius: Float = 0f,
    topRightRadius: Float = 0f,
    bottomRightRadius: Float = 0f,
    bottomLeftRadius: Float = 0f
): GradientDrawable {
    // Only the stroke and the radii change; the fill and the orientation are kept.
    setStroke(strokeWidth, strokeColor)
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

/**
 * 扩展函数，将 String 转换为带颜色的 Spannable。
 * @param targetSymbol 需要着色的符号字符串
 * @param color 颜色整数值
 * @return Spannable 如果失败则返回一个空的 SpannableString
 */
fun String?.toColoredSpannable(targetSymbol: String, @ColorInt color: Int): Spannable =
    this?.let { TextUtil.getColoredSpannable(it, targetSymbol, color) } ?: SpannableString("")

/*
 * 扩展函数：将字符串转换为带样式的 Spanned 对象（用于 HTML string 修改颜色）
 */
fun String?.toHtmlSpanned(color: String): Spanned {
    // When TextUtil.getColorHtml returns null, the function returns an empty SpannableString.
    val htmlString = TextUtil.getColorHtml(this, color)
    return htmlString?.let { Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY) } ?: SpannableString("")
}

//color
fun Int.getColorSafe(): Int = if (this <= 0) 0 else ContextCompat.getColor(AppContextHolder.getAppContext(), this)

//Drawable
@JvmOverloads
fun Int.getDrawableTintedByRes(@ColorRes colorResId: Int? = null): Drawable? {
    // A missing drawable returns null before any tint; with no color, the drawable is returned
    // without mutate().
    val drawable = ContextCompat.getDrawable(AppContextHolder.getAppContext(), this) ?: return null
    if (colorResId == null) return drawable
    // mutate() gives this drawable its own state, so the tint does not reach other drawables
    // loaded from the same resource. An id <= 0 tints with 0 through getColorSafe.
    return drawable.mutate().apply {
        DrawableCompat.setTint(this, colorResId.getColorSafe())
    }
}

@JvmOverloads
fun Int.getDrawableTintedByColor(@ColorInt colorInt: Int? = null): Drawable? {
    val drawable = ContextCompat.getDrawable(AppContextHolder.getAppContext(), this) ?: return null
    if (colorInt == null) return drawable
    // The color int is used as given, with no resource lookup.
    return drawable.mutate().apply {
        DrawableCompat.setTint(this, colorInt)
    }
}

//设置透明度
@JvmOverloads
fun Int.getDrawableWithAlpha(alpha: Float): Drawable? {
    // Alpha is clamped to 0..1, then scaled and truncated: 0.5f gives 127, 1.5f gives 255 and -1f
    // gives 0.
    val drawable = ContextCompat.getDrawable(AppContextHolder.getAppContext(), this)?.mutate()
    drawable?.alpha = (255 * kotlin.math.max(kotlin.math.min(alpha, 1.0f), 0.0f)).toInt()
    return drawable
}

//string
//Resources
fun Int.getStringOrEmpty(): String = if (this <= 0) "" else AppContextHolder.getAppContext().getString(this)
/**
 * params fill the resource's format arguments.
 */
fun Int.getFormattedString(vararg params: Any?): String =
    if (this <= 0) "" else AppContextHolder.getAppContext().resources.getString(this, *params)

//dimen
fun Int.getDimenPixelSize() =
    AppContextHolder.getAppContext().resources.getDimensionPixelSize(this)

/**
 * System display metrics are used, not the app context's; 2 dp at density 3.0 gives 6f.
 */
fun Number.dpToPxFloat() =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), Resources.getSystem().displayMetrics)
/**
 * The result is truncated, so 1.5 px becomes 1.
 */
fun Number.dpToPx() = dpToPxFloat().toInt()

//inflate
@Suppress("UNCHECKED_CAST")
fun <T : View> View.inflate(@LayoutRes layout: Int, parent: ViewGroup? = null, attachToParent: Boolean = false): T =
    LayoutInflater.from(context).inflate(layout, parent, attachToParent) as T

/**
 * The receiver is passed as the parent, so the layout root's params are resolved even when it is
 * not attached. The cast is unchecked, so a wrong T fails only where the result is used as that
 * type.
 */
@Suppress("UNCHECKED_CAST")
fun <T : View> ViewGroup.inflate(@LayoutRes layout: Int, attachToParent: Boolean = false): T =
    LayoutInflater.from(context).inflate(layout, this, attachToParent) as T

/**
 * Inflating with the application context applies the app theme, not an Activity theme.
 */
@Suppress("UNCHECKED_CAST")
fun <T : View> Int.inflate(parent: ViewGroup? = null, attachToParent: Boolean = false): T =
    LayoutInflater.from(AppContextHolder.getAppContext()).inflate(this, parent, attachToParent) as T

//Activity context 处理
fun View?.getActivity(): Activity? {
    // Only one ContextWrapper layer is unwrapped; a base context that is itself a wrapper gives
    // null.
    val context = this?.context
    return when (context) {
        is Activity -> context
        is ContextWrapper -> context.baseContext as? Activity
        else -> null
    }
}

/**
 * 由泛型类 T 获取自身的 ViewModel 对象，并执行配置方法。
 */
inline fun <reified T : ViewModel> ViewModelStoreOwner.getSelfViewModel(configLiveData: T.() -> Unit = {}): T =
    ViewModelProvider(this)[T::class.java].apply {
        // ViewModelProvider returns the same instance for the same owner and class, so
        // configLiveData runs again on that instance on every call.
        configLiveData(this)
    }

/**
 * 由指定的 owner 获取 ViewModel 对象，并执行配置方法。
 */
inline fun <reified T : ViewModel> getViewModel(owner: ViewModelStoreOwner, configLiveData: T.() -> Unit = {}): T =
    ViewModelProvider(owner)[T::class.java].apply {
        // The owner's store decides the instance's scope, so fragments that pass the same owner
        // share one ViewModel.
        configLiveData(this)
    }

/**
 * Fragment 为空、正在移除或尚未添加时视为不安全。
 */
fun Fragment?.isFragmentUnsafe(): Boolean = this == null || isRemoving || !isAdded

/**
 * 安全地返回上一步，出现异常时返回 null。
 */
fun Fragment?.popBackStackSafely() = takeIf {
	// An unsafe fragment becomes null here, so the safe calls below are skipped and the result is
	// null. Otherwise the result is the Boolean from popBackStack.
	return@takeIf !it.isFragmentUnsafe()
}.runCatching {
	// findNavController throws when no NavController is found; runCatching turns that into null.
	this?.findNavController()?.popBackStack()
}.getOrNull()

fun Fragment?.popBackStackTo(@IdRes destinationId: Int, inclusive: Boolean = false) =
	takeIf {
		return@takeIf !it.isFragmentUnsafe()
	}.runCatching {
		// inclusive = true also pops destinationId itself.
		this?.findNavController()?.popBackStack(destinationId, inclusive)
	}.getOrNull()

// 当前目标与 resId 相同时不重复跳转
fun Fragment?.navigateTo(@IdRes resId: Int, @androidx.annotation.Nullable args: Bundle? = null) =
	takeIf {
		return@takeIf !it.isFragmentUnsafe()
	}.runCatching {
		// Navigation is skipped when the current destination already has the id resId, which stops
		// repeated taps from stacking duplicates; a null current destination still navigates.
		this?.findNavController()?.takeIf { fnc ->
			fnc.currentDestination?.id != resId
		}?.navigate(resId, args)
	}.getOrNull()

/**
 * @param navDirections 跳转方向
 */
fun Fragment?.navigateToDirections(navDirections: NavDirections) =
	takeIf {
		return@takeIf !it.isFragmentUnsafe()
	}.runCatching {
		// Unlike navigateTo, there is no check for the current destination here.
		this?.findNavController()?.navigate(navDirections)
	}.getOrNull()
