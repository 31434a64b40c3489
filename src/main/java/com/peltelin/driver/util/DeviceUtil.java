/*
 * Builds the device part of the user agent from DeviceInfo on every call, without caching.
 */
package com.peltelin.driver.util;

import android.content.Context;

import device.DeviceInfo;

/**
 * Device part of the app's user agent.
 */
public final class DeviceUtil {

    private DeviceUtil() {
    }

    /** "/&lt;os version&gt; &lt;model&gt; &lt;app version&gt;", appended to the user agent prefix. */
    public static String getUserAgentInfo(Context context) {
        // The context is used only for the app version.
        return "/" + DeviceInfo.getOsVersion() + " " + DeviceInfo.getModel() + " "
                + DeviceInfo.getAppVersionName(context);
    }
}
