/*
 * Builds a user-agent string from the OS version, the app name, the app version name and fixed SDK
 * and app version strings, caching the app name and SDK version in static fields after the first
 * lookup.
 */
package app.support;

import android.content.Context;
import android.text.TextUtils;

import device.DeviceInfo;

/**
 * 获取UA头
 */
public class UserAgentInfo {
    public static String sdkVersion = "";
    public static String appInfo = "";
    public static String appVersion = "0.0.0.1.18.9";
    public static String getAppInfo(Context context) {
        // Looked up only while the cached value is empty, so an empty name is fetched again on
        // every call.
        if (TextUtils.isEmpty(appInfo)) {
            appInfo = DeviceInfo.getAppName(context);
        }
        return appInfo;
    }
    public static String getAppVersion() {
        return appVersion;
    }
    public static String getSdkVersion() {
        if (TextUtils.isEmpty(sdkVersion)) {
            try {
                sdkVersion = "0.0.0.1.24";
            } catch (Throwable e) {
                sdkVersion = "";
            }
        }
        return sdkVersion;
    }
    public static String getUserAgent(Context context) {
        // Result shape: Android/<os> <appName>/<versionName> Rabbit/<sdkVersion>
        // Carrot/<appVersion>.
        StringBuilder builder = new StringBuilder();
        builder.append("Android").append("/").append(DeviceInfo.getOsVersion());
        builder.append(" ").append(getAppInfo(context)).append("/").append(DeviceInfo.getAppVersionName(context));
        builder.append(" Rabbit/").append(getSdkVersion());
        builder.append(" Carrot/").append(appVersion);
        return builder.toString();
    }
}
