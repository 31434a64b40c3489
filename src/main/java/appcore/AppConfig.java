/*
 * Answers configuration questions as static calls. Most values are read on each call from the
 * application's manifest meta-data through setting, with a fallback when the key is absent.
 * Channel, biz type, company id, language and time zone come from AppInfo, and the build type
 * comes from BuildConfig.
 */
package appcore;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.didi.sdk.business.api.AppInfo;

import java.util.Locale;

/**
 * The app's build settings, read from the manifest application's {@code <meta-data>}; ids, channel
 * and biz type come from {@link AppInfo}, which reads the same entries.
 */
public final class AppConfig {

    private AppConfig() {
    }

    public static String getDomain() {
        return setting("domain", "driver.example");
    }

    public static String getChannel() {
        return AppInfo.getInstance().getChannel();
    }

    public static String getBuildType() {
        return BuildConfig.BUILD_TYPE;
    }

    public static String getBuildNumber() {
        return setting("build_number", "0");
    }

    public static String getBizType() {
        return String.valueOf(AppInfo.getInstance().getBizType());
    }

    public static String getAppId() {
        return setting("app_id", "");
    }

    public static String getCompanyId() {
        return AppInfo.getInstance().getCompanyId();
    }

    public static String getMsgGateType() {
        return setting("msg_gate_type", "0");
    }

    public static String getWxKey() {
        return setting("wx_key", "");
    }

    public static int getMapType() {
        // Integer.parseInt throws NumberFormatException if the stored value is not a whole number;
        // a missing key gives 0.
        return Integer.parseInt(setting("map_type", "0"));
    }

    public static int getCityId() {
        return Integer.parseInt(setting("city_id", "0"));
    }

    public static String getBrand() {
        return setting("brand", "");
    }

    public static String getRegion() {
        // With no "region" entry the device locale's country is used, so the result can differ
        // between devices.
        return setting("region", Locale.getDefault().getCountry());
    }

    public static boolean isBizAppIdEnabled() {
        // Boolean.parseBoolean accepts only "true", in any letter case; a missing key or any other
        // value gives false.
        return Boolean.parseBoolean(setting("biz_app_id_enabled", "false"));
    }

    public static String getCurrency() {
        return setting("currency", "");
    }

    public static String getLanguage() {
        return AppInfo.getInstance().getLanguage();
    }

    public static String getCountryCode() {
        return setting("country_code", Locale.getDefault().getCountry());
    }

    public static String getTimeZone() {
        return AppInfo.getInstance().getTimeZone();
    }

    /**
     * Reads the meta-data Bundle afresh on every call, with no caching. Numbers and booleans
     * declared in meta-data come back as text through String.valueOf, so an integer 310 becomes
     * "310".
     */
    private static String setting(String key, String defaultValue) {
        Application app = AppContextUtils.getApplication();
        try {
            Bundle data = app.getPackageManager()
                    .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // metaData is null when the application declares no meta-data at all; that case and a
            // missing key both fall back to defaultValue.
            Object value = data == null ? null : data.get(key);
            return value == null ? defaultValue : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return defaultValue;
        }
    }
}
