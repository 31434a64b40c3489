/*
 * Tests and compares text, formats timestamps, and turns marked text into styled text. The
 * highlight methods walk the string from left to right, copying plain parts into a
 * SpannableStringBuilder and styling each marked run once its marks are dropped; highlightHtml
 * swaps braces for font tags instead, and applySpan styles one run of an existing Spannable in
 * place. isEqual, highlightText, getColoredSpannable and getColorHtml only forward.
 */
package com.didi.sdk.tools.utils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

/**
 * Text checks and highlighting. Highlighted runs are marked in the text with braces, "a{b}c", or
 * with a caller-given symbol on both sides; the marks are dropped from the result.
 */
public final class TextUtil {

    private static final String OPEN = "{";
    private static final String CLOSE = "}";

    private TextUtil() {
    }

    /** The time of a timestamp in milliseconds, "MM-dd HH:mm", in the given language's locale. */
    public static String formatTime(long timestampMillis, String language) {
        // A null or empty language falls back to the default locale; any other value is taken as a
        // language code.
        java.util.Locale locale = isEmpty(language) ? java.util.Locale.getDefault() : new java.util.Locale(language);
        // A new formatter per call because SimpleDateFormat is not thread-safe; it uses the
        // device's default time zone, so 0 in a UTC+8 zone gives "01-01 08:00".
        return new java.text.SimpleDateFormat("MM-dd HH:mm", locale).format(new java.util.Date(timestampMillis));
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEqual(CharSequence a, CharSequence b) {
        return equals(a, b);
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        // The identity test also makes two nulls equal; otherwise contents are compared as
        // strings, so spans are ignored and a styled "ab" equals a plain "ab".
        if (a == b) {
            return true;
        }
        return a != null && b != null && a.toString().equals(b.toString());
    }

    /** Colors the braced runs with a "#RRGGBB" color; a color that does not parse leaves the text plain. */
    public static CharSequence highlight(String text, String color) {
        // parseColor answers 0 for a color it can't parse, and 0 means no color span in the
        // overload below; a fully transparent color also parses to 0 and likewise adds none.
        return highlight(text, 0, parseColor(color), false);
    }

    /** Braced runs get the color, and a size in dp when sizeDp is above 0, and bold when asked. */
    public static CharSequence highlight(String text, int sizeDp, int color, boolean bold) {
        if (text == null) {
            // Null text gives an empty result here, while highlightSpannable and highlightHtml
            // give null.
            return "";
        }
        SpannableStringBuilder out = new SpannableStringBuilder();
        int from = 0;
        while (true) {
            int open = text.indexOf(OPEN, from);
            // The close brace is searched only after the open one, so a "}" before any "{" stays
            // as text; a "{" with no later "}" ends the loop and the rest is copied plainly, so
            // "a{b}c{d" gives "abc{d" with b styled.
            int close = open < 0 ? -1 : text.indexOf(CLOSE, open + 1);
            if (close < 0) {
                out.append(text.substring(from));
                return out;
            }
            out.append(text, from, open);
            int start = out.length();
            // Only the first "}" closes a run, so in "{a{b}c}" the run is "a{b" and "c}" follows
            // as plain text.
            out.append(text, open + 1, close);
            int end = out.length();
            if (color != 0) {
                out.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (sizeDp > 0) {
                // The true flag makes the size density-independent, unlike applySizeSpan, which
                // uses pixels.
                out.setSpan(new AbsoluteSizeSpan(sizeDp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (bold) {
                out.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            from = close + 1;
        }
    }

    /** Braced runs in the given theme color. */
    public static CharSequence highlightText(String text, String color) {
        return highlight(text, color);
    }

    /** Runs between two targetSymbol marks get the color; null for a null text or an empty symbol. */
    public static Spannable highlightSpannable(String text, String targetSymbol, int color) {
        if (text == null || isEmpty(targetSymbol)) {
            return null;
        }
        SpannableStringBuilder out = new SpannableStringBuilder();
        int from = 0;
        while (true) {
            int open = text.indexOf(targetSymbol, from);
            // The search for the closing mark starts after the whole opening mark, so marks can't
            // overlap: "x**y**z" with "**" gives "xyz" with y colored.
            int close = open < 0 ? -1 : text.indexOf(targetSymbol, open + targetSymbol.length());
            if (close < 0) {
                out.append(text.substring(from));
                return out;
            }
            out.append(text, from, open);
            int start = out.length();
            out.append(text, open + targetSymbol.length(), close);
            // Unlike highlight, a color of 0 still adds a span here.
            out.setSpan(new ForegroundColorSpan(color), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = close + targetSymbol.length();
        }
    }

    public static Spannable getColoredSpannable(String text, String targetSymbol, int color) {
        return highlightSpannable(text, targetSymbol, color);
    }

    /** Braced runs become font tags of the color; null for null text. */
    public static String highlightHtml(String text, String color) {
        if (text == null) {
            return null;
        }
        // Each brace is replaced on its own, without the pairing highlight uses, and the color
        // goes into the tag as given: "a{b}" with "#f00" gives "a<font color='#f00'>b</font>".
        return text.replace(OPEN, "<font color='" + color + "'>").replace(CLOSE, "</font>");
    }

    public static String getColorHtml(String text, String color) {
        return highlightHtml(text, color);
    }

    /** Makes the first run of target in the text bold. */
    public static void applyStyleSpan(Spannable text, String target) {
        applySpan(text, target, new StyleSpan(Typeface.BOLD));
    }

    /** Gives the first run of target in the text the size in pixels. */
    public static void applySizeSpan(Spannable text, String target, int sizePx) {
        applySpan(text, target, new AbsoluteSizeSpan(sizePx));
    }

    private static void applySpan(Spannable text, String target, Object span) {
        if (text == null || isEmpty(target)) {
            return;
        }
        // Only the first occurrence is styled, and the span goes onto the passed Spannable itself;
        // a target that isn't found leaves it unchanged.
        int start = text.toString().indexOf(target);
        if (start >= 0) {
            text.setSpan(span, start, start + target.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private static int parseColor(String color) {
        try {
            // Any runtime error while parsing becomes 0, which the callers read as no color.
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
