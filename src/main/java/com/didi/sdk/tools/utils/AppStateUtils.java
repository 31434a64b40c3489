/*
 * Static state checks: isForeground defers to ForegroundUtil, and isScreenOn asks PowerManager
 * whether the device is interactive.
 */
package com.didi.sdk.tools.utils;

import android.content.Context;
import android.os.PowerManager;

/**
 * App and device state checks.
 */
public final class AppStateUtils {

    private AppStateUtils() {
    }

    /** Foreground and screen state. */
    public static final class ForegroundHelper {

        private ForegroundHelper() {
        }

        public static boolean isForeground(Context context) {
            return ForegroundUtil.getInstance().isForeground(context);
        }

        /** True while the device is interactive (screen on). */
        public static boolean isScreenOn(Context context) {
            PowerManager pm = context == null ? null : (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // A null context or a missing power service gives false rather than throwing.
            return pm != null && pm.isInteractive();
        }
    }
}
