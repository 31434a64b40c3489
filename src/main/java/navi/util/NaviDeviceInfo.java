/*
 * Passes device id, phone model and OS version lookups straight to DeviceInfo, forwarding the
 * caller's context to each.
 */
package navi.util;

import android.content.Context;

import device.DeviceInfo;

public class NaviDeviceInfo {
    public static String getDeviceId(Context context) {
        return DeviceInfo.getDeviceId(context);
    }

    public static String getPhoneModel(Context context) {
        return DeviceInfo.getPhoneModel(context);
    }

    public static String getOsVersion(Context context) {
        return DeviceInfo.getOsVersion(context);
    }
}
