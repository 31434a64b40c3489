// Stand-in for the map SDK's system facts (not served): the clock, the app's package and the OS version.
package com.didi.hawaii.utils;

import android.os.Build;

import com.didi.sdk.business.api.AppContextHolder;

public final class HWSystem {

    private HWSystem() {
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    public static String getPackageName() {
        return AppContextHolder.getInstance().getAppContext().getPackageName();
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }
}
