/*
 * Attaches styling spans (text colour, relative scale, float pixel size, bold, and integer pixel
 * or dp size) to a range of a SpannableString, returning the same instance so the calls can be
 * chained. Every span uses SPAN_INCLUSIVE_EXCLUSIVE, so text inserted at the range's start takes
 * the style and text inserted at its end does not. A nullable empty-text check that delegates to
 * TextUtil is also defined here.
 */
package com.didi.sdk.tools.utils

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import androidx.annotation.ColorInt
import spans.FloatAbsoluteSizeSpan

/**
 * Color.parseColor("#FF0000")
 * */
fun SpannableString.setSpanColor(startIndex: Int,
                                 endIndex: Int,
                                 @ColorInt color: Int): SpannableString {
    // startIndex is inclusive and endIndex exclusive, and setSpan throws if the range lies outside
    // the text or ends before it starts.
    this.setSpan(ForegroundColorSpan(color), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

/**
 * 为100为基数
 * 例如setSpanScale(startIndex, endIndex, 1.4f)=140
 * setSpanScale(startIndex, endIndex, 0.8f)=80
 * */
fun SpannableString.setSpanScale(startIndex: Int,
                                 endIndex: Int,
                                 scale: Float): SpannableString {
    // The scale multiplies the surrounding text size, so 1.4f on 20px text gives 28px.
    this.setSpan(RelativeSizeSpan(scale), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

/**
 * 以像素为单位设置字体大小
 * */
fun SpannableString.setSpanRelativeSize(startIndex: Int,
                                        endIndex: Int,
                                        symbolFontSizeInPx: Float): SpannableString {
    this.setSpan(FloatAbsoluteSizeSpan(symbolFontSizeInPx), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

/**
 * 设置Span 字体加粗
 */
fun SpannableString.setSpanBold(startIndex: Int,
                                endIndex: Int): SpannableString {
    this.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

fun SpannableString.setSpanAbsoluteSize(
    startIndex: Int,
    endIndex: Int,
    symbolFontSize: Int,
    isDp: Boolean = false
): SpannableString {
    // With isDp true the size is read as dp and scaled by screen density, so 16 on a 3x screen
    // draws at 48px.
    val absoluteSizeSpan = AbsoluteSizeSpan(symbolFontSize, isDp)
    setSpan(absoluteSizeSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

    return this
}

/**
 * The receiver may be null, and TextUtil.isEmpty decides the result.
 */
fun CharSequence?.isEmptyText(): Boolean {
    return TextUtil.isEmpty(this)
}
