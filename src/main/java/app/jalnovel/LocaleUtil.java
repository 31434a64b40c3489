/*
 * Converts a locale tag with either separator into a Locale.
 */
package app.jalnovel;

import java.util.Locale;

/**
 * Turns the locale tag of the SDK param ("zh-CN" or "zh_CN") into a Locale.
 */
public final class LocaleUtil {
    private LocaleUtil() {
    }

    public static Locale toLocale(String tag) {
        // "zh_CN" becomes "zh-CN" before parsing; tag must not be null.
        return Locale.forLanguageTag(tag.replace('_', '-'));
    }
}
