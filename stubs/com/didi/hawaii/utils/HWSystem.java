// Stand-in for the map SDK's system helpers (map renderer, not rebuilt): clock and platform values of this device.
package com.didi.hawaii.utils;

import android.os.Build;

public class HWSystem {

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }
}
