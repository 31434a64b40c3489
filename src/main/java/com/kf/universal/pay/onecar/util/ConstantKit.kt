/*
 * Top-level helpers for view code: loading images through Glide with failures swallowed, changing
 * layout params, painting a text gradient, reading resources with fallbacks, and showing
 * highlighted text through HighlightUtil. The functions share no state and can be called in any
 * order. Every layout helper writes the changed params back to layoutParams so the view picks up
 * the change.
 */
@file:JvmName("ConstantKit")

package com.kf.universal.pay.onecar.util

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target

/**
 * A null context does nothing. The same placeholder id serves as both placeholder and error image.
 * Any exception thrown while building or starting the request is caught and dropped.
 */
fun loadImage(context: Context?, url: String?, @DrawableRes placeholder:Int = 0, imageView: ImageView) {
    context?.let {
        try {
            Glide.with(it)
                .load(url)
                .placeholder(placeholder)
                .error(placeholder).into(imageView)
        } catch (e: Exception) {
        }
    }
}

fun loadImageTarget(context: Context?,url: String?,@DrawableRes placeholder: Int = 0,target: Target<Drawable>) {
    context?.let {
        try {
            Glide.with(it)
                .load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .into(target)
        } catch (e: Exception) {
        }
    }
}

/**
 * The resource id is the image itself here, not a fallback for a URL.
 */
fun loadImageResource(context: Context?,@DrawableRes placeholder: Int = 0,imageView: ImageView) {
    context?.let {
        try {
            Glide.with(it)
                .load(placeholder).into(imageView)
        } catch (e: Exception) {
        }

    }
}

fun loadImageWithoutPlaceholder(context: Context?,url: String?,imageView: ImageView) {
    context?.let {
        try {
            Glide.with(it)
                .load(url).into(imageView)
        } catch (e: Exception) {
        }

    }
}

// A margin left at Int.MIN_VALUE is not changed
fun View.setMargin(start: Int = Int.MIN_VALUE,top: Int = Int.MIN_VALUE,end: Int = Int.MIN_VALUE,bottom: Int = Int.MIN_VALUE) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        // Int.MIN_VALUE marks a side as unset, so a margin can never be set to exactly that value.
        // For example, setMargin(top = 8) changes only topMargin.
        start.takeIf { it > Int.MIN_VALUE }?.run {
            it.marginStart = start
        }
        top.takeIf { it > Int.MIN_VALUE }?.run {
            it.topMargin = top
        }
        end.takeIf { it > Int.MIN_VALUE }?.run {
            it.marginEnd = end
        }
        bottom.takeIf { it > Int.MIN_VALUE }?.run {
            it.bottomMargin = bottom
        }
        // Reassigning the same params object makes the view request a new layout, so the new
        // margins take effect.
        layoutParams = it
    }
}

fun View.setMarginStart(margin: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.marginStart = margin
        layoutParams = it
    }
}

/**
 * Both values are in pixels, or the MATCH_PARENT and WRAP_CONTENT constants of
 * ViewGroup.LayoutParams.
 */
fun View.setSize(width: Int,height: Int) {
    layoutParams.let {
        it.width = width
        it.height = height
        layoutParams = it
    }
}

fun View.setWidth(width: Int) {
    layoutParams.let {
        it.width = width
        layoutParams = it
    }
}


fun View.setHeight(height: Int) {
    layoutParams.let {
        it.height = height
        layoutParams = it
    }
}

fun TextView.setGradientColor(startColor: Int,endColor: Int) {
    // The width is estimated as text size times character count, not measured. For example, 14px
    // text with 10 characters gives a 140px span. CLAMP keeps the end colour past that point.
    val width = paint.textSize * text.length
    val height = paint.textSize
    val shader = LinearGradient(
        0f,
        0f,
        width,
        height,
        startColor,
        endColor,
        Shader.TileMode.CLAMP
    )
    paint?.shader = shader
}

@ColorInt
fun Context?.getColorSafely(@ColorRes colorId: Int): Int {
    // Both a null context and a failed lookup give 0, which is fully transparent.
    return if (this == null) 0 else
        runCatching { ContextCompat.getColor(this, colorId) }.getOrDefault(0)
}

fun Context?.getStringOrEmpty(@StringRes strId: Int): String {
    return if (this == null) "" else runCatching { getString(strId) }.getOrDefault("")
}

fun Context?.getDrawableSafely(@DrawableRes drawableId: Int): Drawable? {
    return if (this == null) null else runCatching {
        ContextCompat.getDrawable(this, drawableId)
    }.getOrElse { null }
}

fun TextView.highLight(
    sequence: CharSequence?,
    @ColorInt color: Int = Color.parseColor("#FE01A2"),
    dp: Int = 0,
    font: Typeface? = null,
    isBold: Boolean = false,
    secondPart: HighlightUtil.HighlightRange? = null,
    emptyAction: ((TextView) -> Unit)? = null
): Boolean {
    // A null or blank sequence leaves the text unchanged. The function returns true only when new
    // text was set.
    if (sequence?.isBlank() == false) {
        text = HighlightUtil.highlightWithTextSize(sequence.toString(), dp, color, font, isBold, secondPart)
        visibility = View.VISIBLE
        return true
    } else {
        // emptyAction replaces the default of hiding the view. When it is null, the elvis branch
        // sets the view to GONE.
        emptyAction?.invoke(this) ?: run{
            visibility = View.GONE
        }
    }

    return false
}


fun highlight(
    input: String?,
    @ColorInt color: Int = 0,
    dp: Int = 0,
    font: Typeface? = null,
    isBold: Boolean = false): CharSequence? {
    // A null input returns null. Unlike highLight, the default colour here is 0.
    return input?.run {
        HighlightUtil.highlightWithTextSize(this, dp, color, font, isBold, null)
    }
}

val String?.isHttpUrl: Boolean
    get() {
        // The match is a case-insensitive substring check. Any string containing "http" anywhere
        // passes, including "https" links.
        return this?.lowercase()?.contains("http") == true
    }
