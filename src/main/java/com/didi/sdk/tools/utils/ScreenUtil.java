/*
 * Reads sizes from the system-wide Resources, which are not tied to this app or any activity.
 */
package com.didi.sdk.tools.utils;

import android.content.res.Resources;

/**
 * Screen and status bar sizes in pixels, read from the system display metrics.
 */
public final class ScreenUtil {

    private ScreenUtil() {
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /** The system's status bar height, or 0 when the platform defines none. */
    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier answers 0 when no such dimension exists, hence the 0 fallback.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
