/*
 * Builds styled text from a small brace markup, where "{" and "}" enclose the part to emphasise,
 * and parses the result with Html.fromHtml. The to...Html methods rewrite braces into font, strong
 * or bold and small tags, and some of them also turn newlines into <br>. The fromHtml... and
 * themeHighlight methods pick a colour and parse; the theme variants take AppInfo's theme colour
 * through normalizeColor. Empty input, as defined by isEmptyText, is returned unchanged by the
 * markup methods. The class also carries string-resource, null-safe equality and emptiness
 * helpers, several of them aliases of one another.
 */
package com.peltelin.driver.util;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.api.LogFacade;

import java.util.List;

public final class HtmlTextUtils {

    /**
     * Fallback when normalizeColor receives a colour of unusable length.
     */
    public static final String DEFAULT_COLOR = "#46648C";
    public static final String OPEN_BRACE = "{";
    public static final String CLOSE_BRACE = "}";
    public static final String TAG_BOLD_OPEN = "<b>";
    public static final String TAG_BOLD_CLOSE = "</b>";
    /**
     * Substituted for "{" by wrapBold: it ends the bold run and opens three nested small tags, so
     * braced text shows smaller and not bold; the next constant reverses this for "}".
     */
    public static final String BOLD_CLOSE_SMALL_OPEN = "</b><small><small><small>";
    public static final String TAG_SMALL_TO_BOLD_OPEN = "</small></small></small><b>";

    public static String getFormattedString(final Context context, int resId, Object... formatArgs) {
        return context.getString(resId, formatArgs);
    }

    public static CharSequence fromHtmlColored(String text, String color) {
        return fromHtmlColoredStyled(text, color, false);
    }

    /**
     * Empty input, including null, is returned as is, so the result may be a plain String or null
     * rather than parsed HTML.
     */
    public static CharSequence parseBoldMarkup(String text) {
        if (!isEmptyText(text)) {
            return Html.fromHtml(wrapBold(text));
        }
        return text;
    }

    public static boolean isNotEmpty(List items) {
        return items != null && items.size() != 0;
    }

    public static String getStringById(final Context context, int resId) {
        return context.getString(resId);
    }

    /**
     * a == b covers two nulls or the same instance; if only a is null, b.equals(null) is false, so
     * the strings are unequal.
     */
    public static boolean equalsNullable(final String a, final String b) {
        return a == b || (a != null ? a.equals(b) : b.equals(a));
    }

    /**
     * Reads the theme colour from AppInfo on every call and normalises it before colouring.
     */
    public static CharSequence themeHighlight(String text) {
        return fromHtmlColored(text, normalizeColor(AppInfo.getInstance().getThemeColor()));
    }

    /**
     * Accepts #RRGGBB as is and strips the two alpha digits from #AARRGGBB, so #FF46648C becomes
     * #46648C. Any other length yields DEFAULT_COLOR. Lengths outside 7 to 9 also log a debug
     * message, while length 8 falls through both branches silently. Digits are not checked.
     */
    @NonNull
    public static String normalizeColor(@NonNull String color) {
        String result = DEFAULT_COLOR;
        if (color.length() <= 9 && color.length() >= 7) {
            if (color.length() == 9) {
                result = color.replaceFirst(color.substring(1, 3), "");
            } else if (color.length() == 7) {
                result = color;
            }
        } else {
            LogFacade.l().d("不合法的十六进制颜色值");
        }
        return result;
    }

    /**
     * Wraps the whole text in bold and swaps braces for the bold-to-small switches, so "A{b}C"
     * becomes "<b>A</b><small><small><small>b</small></small></small><b>C</b>".
     */
    public static String wrapBold(String text) {
        String result = text;
        if (!isEmptyText(text)) {
            result = (TAG_BOLD_OPEN + text + TAG_BOLD_CLOSE)
                    .replace(OPEN_BRACE, BOLD_CLOSE_SMALL_OPEN)
                    .replace(CLOSE_BRACE, TAG_SMALL_TO_BOLD_OPEN);
        }
        return result;
    }

    /**
     * Empty means null, whitespace only, or exactly the four-letter string "null"; " null " with
     * spaces is not empty.
     */
    public static boolean isEmptyText(String text) {
        return text == null || text.trim().length() <= 0 || "null".equals(text);
    }

    /**
     * isEmpty, isEmptyString and isBlank all delegate to isEmptyText, so each treats the text
     * "null" as empty, unlike TextUtils.isEmpty.
     */
    public static boolean isEmpty(String text) {
        return isEmptyText(text);
    }

    public static boolean isEmptyString(String text) {
        return isEmptyText(text);
    }

    public static boolean isBlank(String text) {
        return isEmptyText(text);
    }

    public static boolean isEqual(String a, String b) {
        return equalsNullable(a, b);
    }

    public static boolean isSameString(String a, String b) {
        return equalsNullable(a, b);
    }

    public static CharSequence themeHighlightOptionalBold(String text, boolean bold) {
        return fromHtmlColoredStyled(text, normalizeColor(AppInfo.getInstance().getThemeColor()), bold);
    }

              /**
               * Each "{" opens strong plus a font colour and each "}" closes them; newlines become
               * <br> because HTML parsing treats raw newlines as spaces. Braces are replaced
               * independently, so unbalanced braces give unbalanced tags.
               */
              public static String toStrongColorHtml(String text, String color) {
        String result = text;
        if (!isEmptyText(text)) {
            result = text
                    .replace(OPEN_BRACE, "<strong><font color='" + color + "'>")
                    .replace(CLOSE_BRACE, "</font></strong>")
                    .replace("\n", "<br>");
        }
        return result;
    }

    /**
     * Same rewrite as toColorFontHtmlWithColor, but the colour is the normalised theme colour,
     * read from AppInfo on each call.
     */
    public static String toColorFontHtml(String text) {
        String result = text;
        if (!isEmptyText(text)) {
            String color = normalizeColor(AppInfo.getInstance().getThemeColor());
            result = text
                    .replace(OPEN_BRACE, "<font color='" + color + "'>")
                    .replace(CLOSE_BRACE, "</font>")
                    .replace("\n", "<br>");
        }
        return result;
    }

    public static String toColorFontHtmlWithColor(String text, String color) {
        String result = text;
        if (!isEmptyText(text)) {
            result = text
                    .replace(OPEN_BRACE, "<font color='" + color + "'>")
                    .replace(CLOSE_BRACE, "</font>")
                    .replace("\n", "<br>");
        }
        return result;
    }

          /**
           * bold picks the strong-and-colour rewrite, otherwise colour only; empty text skips
           * parsing and is returned unchanged.
           */
          public static CharSequence fromHtmlColoredStyled(String text, String color, boolean bold) {
        CharSequence result = text;
        if (!isEmptyText(text)) {
            if (bold) {
                result = Html.fromHtml(toStrongColorHtml(text, color));
            } else {
                result = Html.fromHtml(toColorFontHtmlWithColor(text, color));
            }
        }
        return result;
    }

          /**
           * Returns [before "{", between braces] when the first "{" comes before the first "}",
           * dropping anything after "}": "Total{12}km" gives ["Total", "12"]. Otherwise it splits
           * after two characters: "AB123" gives ["AB", "123"] and "AB" gives ["AB", ""]. A
           * one-character text makes substring throw and gives [text, null]. Null or empty text
           * returns null.
           */
          @Nullable
    public static String[] splitByBraces(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        String[] parts = new String[2];
        int openIndex = text.indexOf(OPEN_BRACE);
        int closeIndex = text.indexOf(CLOSE_BRACE);
        if (openIndex != -1 && closeIndex != -1 && openIndex < closeIndex) {
            parts[0] = text.substring(0, openIndex);
            parts[1] = text.substring(openIndex + 1, closeIndex);
        } else {
            try {
                parts[0] = text.substring(0, 2);
                parts[1] = text.substring(2);
            } catch (Exception e) {
                parts[0] = text;
                parts[1] = null;
            }
        }
        return parts;
    }
}
