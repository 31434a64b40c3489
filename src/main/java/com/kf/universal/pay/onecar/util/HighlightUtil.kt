/*
 * Turns text with brace-marked runs into styled text and drops the braces. Each run gets the main
 * style, or the second style once the run count reaches that style's index. A color of 0, a dp of
 * 0 or less, a null font or a false bold adds no span for that part.
 */
package com.kf.universal.pay.onecar.util

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan

/**
 * Highlights the braced runs of a pay text ("{...}"): color, size in dp, font and bold.
 */
object HighlightUtil {

    /** A second style for the braced runs from the index-th one on (0-based). */
    class HighlightRange(val index: Int, val dp: Int, val color: Int, val font: Typeface?, val isBold: Boolean)

    @JvmStatic
    fun highlightWithTextSize(
        text: String,
        dp: Int,
        color: Int,
        font: Typeface?,
        isBold: Boolean,
        secondPart: HighlightRange?
    ): CharSequence {
        val out = SpannableStringBuilder()
        var from = 0
        var run = 0
        while (true) {
            val open = text.indexOf('{', from)
            // An unclosed '{' ends the scan, and the rest of the text, brace included, is kept as
            // plain text.
            val close = if (open < 0) -1 else text.indexOf('}', open + 1)
            if (close < 0) {
                out.append(text.substring(from))
                return out
            }
            out.append(text, from, open)
            val start = out.length
            // Braces do not nest: in "{a{b}c}" the run is "a{b", and "c}" stays plain.
            out.append(text, open + 1, close)
            // Example: with index 1, "{x} or {y}" styles x with the main style and y with the
            // second. A null second font falls back to the main font.
            val second = secondPart?.takeIf { run >= it.index }
            style(out, start, second?.dp ?: dp, second?.color ?: color, second?.font ?: font, second?.isBold ?: isBold)
            run++
            from = close + 1
        }
    }

    private fun style(out: SpannableStringBuilder, start: Int, dp: Int, color: Int, font: Typeface?, isBold: Boolean) {
        val end = out.length
        if (color != 0) {
            out.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (dp > 0) {
            out.setSpan(AbsoluteSizeSpan(dp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (font != null) {
            out.setSpan(TypefaceSpan(font), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (isBold) {
            out.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
