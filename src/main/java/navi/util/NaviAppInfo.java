/*
 * Returns the app version code and name by passing straight through to DeviceInfo; the context
 * argument is not used.
 */
package navi.util;

import android.content.Context;

import device.DeviceInfo;

public class NaviAppInfo {
    public static int getVersionCode(Context context) {
        return DeviceInfo.getVersionCode();
    }

    public static String getVersionName(Context context) {
        return DeviceInfo.getVersionName();
    }
}
