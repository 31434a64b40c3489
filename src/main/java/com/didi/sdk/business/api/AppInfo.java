/*
 * Answers questions about the installed app at call time through the Application held by
 * AppContextHolder. Every method except getLanguage, getTimeZone and the static getContext needs
 * init to have run. Plain facts come from ApplicationInfo and PackageInfo. Ids, channel, biz type,
 * style flags and colours come from the application's meta-data Bundle, which is fetched again
 * from the package manager on every call. String settings fall back to a default when absent, and
 * the colour settings chain their fallbacks down to the theme's accent colour.
 */
package com.didi.sdk.business.api;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.ContextThemeWrapper;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Facts about the installed app: name, package, version, icon and debug flag from the package
 * manager, and its ids, channel and colours from the {@code <meta-data>} of the manifest's
 * application.
 */
public class AppInfo {

    /**
     * Public and created eagerly; getInstance, instance() and getInfo() all return this same
     * object.
     */
    public static final AppInfo instance = new AppInfo();

    public static AppInfo getInstance() {
        return instance;
    }

    public static AppInfo instance() {
        return instance;
    }

    public static AppInfo getInfo() {
        return instance;
    }

    /**
     * Static, unlike the other getters, and null before AppContextHolder.init.
     */
    public static Context getContext() {
        return AppContextHolder.getInstance().getAppContext();
    }

    private Application app() {
        return AppContextHolder.getInstance().getApplication();
    }

    public String getPackageName() {
        return app().getPackageName();
    }

    public String getAppName() {
        ApplicationInfo info = app().getApplicationInfo();
        // String.valueOf turns the CharSequence label into plain text.
        return String.valueOf(app().getPackageManager().getApplicationLabel(info));
    }

    public int getIconRes() {
        return app().getApplicationInfo().icon;
    }

    public boolean isDebuggable() {
        return (app().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public String getVersionName() {
        PackageInfo info = packageInfo();
        // Returns an empty string, never null, when package info cannot be read or carries no
        // version name.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public int getVersionCode() {
        PackageInfo info = packageInfo();
        // Returns 0 when package info cannot be read.
        return info == null ? 0 : info.versionCode;
    }

    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /** The id of the device's time zone, e.g. "Asia/Shanghai". */
    public String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    public String getAccessKeyId() {
        // The meta-data value as text. A missing key or missing meta-data gives the empty default.
        return setting("access_key_id", "");
    }

    public String accessKeyId() {
        return getAccessKeyId();
    }

    public String getCompanyId() {
        return setting("company_id", "");
    }

    public String getAppCode() {
        return setting("app_code", "");
    }

    public String getChannel() {
        return setting("channel", "");
    }

    public String getAppMarketChannel() {
        // When app_market_channel is absent, the channel value is used; when that is absent too,
        // the result is channel's own empty default.
        return setting("app_market_channel", getChannel());
    }

    public int getBizType() {
        Bundle data = metaData();
        // Read with Bundle.getInt, so a missing key, or a value stored under another type, gives
        // 0.
        return data == null ? 0 : data.getInt("biz_type", 0);
    }

    public boolean isFlatStyle() {
        Bundle data = metaData();
        return data != null && data.getBoolean("flat_style", false);
    }

    public boolean isCustomStyleEnabled() {
        Bundle data = metaData();
        return data != null && data.getBoolean("custom_style", false);
    }

    /** "#RRGGBB": the theme_color setting, else the accent colour of the app's theme. */
    public String getThemeColor() {
        // themeAccentColor() is an argument, so it is worked out on every call, even when
        // theme_color is set.
        return colorSetting("theme_color", themeAccentColor());
    }

    public String gradientStartColor() {
        // The fallback getThemeColor() runs first on each call. As a result, each of these colour
        // getters reads the meta-data at least twice and also resolves the theme accent.
        return colorSetting("gradient_start_color", getThemeColor());
    }

    public String gradientEndColor() {
        return colorSetting("gradient_end_color", getThemeColor());
    }

    public String defaultBackgroundColor() {
        return colorSetting("default_background_color", getThemeColor());
    }

    public String getTextCursorColor() {
        return colorSetting("text_cursor_color", getThemeColor());
    }

    private String themeAccentColor() {
        // Wraps the app in the theme declared on its manifest application, so colorAccent resolves
        // against that theme.
        Context context = new ContextThemeWrapper(app(), app().getApplicationInfo().theme);
        TypedArray array = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        try {
            // Masking to 24 bits drops alpha, and the rest prints as six upper-case hex digits:
            // 0xFF3F51B5 becomes "#3F51B5". An unresolved attribute yields the default 0, which
            // gives "#000000".
            return String.format("#%06X", array.getColor(0, 0) & 0xFFFFFF);
        } finally {
            // Recycled in finally, so the TypedArray is released even if formatting throws.
            array.recycle();
        }
    }

    private String setting(String key, String defaultValue) {
        Bundle data = metaData();
        // Any value type is accepted and turned into text with String.valueOf; an Integer 12 in
        // the meta-data gives "12".
        Object value = data == null ? null : data.get(key);
        return value == null ? defaultValue : String.valueOf(value);
    }

    private String colorSetting(String key, String defaultValue) {
        Bundle data = metaData();
        Object value = data == null ? null : data.get(key);
        // An Integer value, which is how a literal colour written in meta-data arrives, is
        // formatted like the accent colour. Any other value, such as a string, is returned as
        // written through setting.
        if (value instanceof Integer) {
            return String.format("#%06X", (Integer) value & 0xFFFFFF);
        }
        return setting(key, defaultValue);
    }

    private Bundle metaData() {
        try {
            // Queried with GET_META_DATA on every call. metaData is null when the manifest
            // declares none, and every caller treats that like a missing key.
            return app().getPackageManager()
                    .getApplicationInfo(app().getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            // Not finding the app's own package is treated the same as having no meta-data.
            return null;
        }
    }

    private PackageInfo packageInfo() {
        try {
            // Flags 0 request only the basic PackageInfo, which is enough for the version fields.
            return app().getPackageManager().getPackageInfo(app().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
