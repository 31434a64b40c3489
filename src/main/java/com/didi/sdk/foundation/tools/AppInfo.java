/*
 * A thinner facade over AppHelper: the application, the same object typed as Context, and its
 * package name, each read on every call.
 */
package com.didi.sdk.foundation.tools;

import android.app.Application;
import android.content.Context;

/**
 * The application and its package name for the screen and sensor helpers.
 */
public final class AppInfo {

    private AppInfo() {
    }

    public static Application getApplication() {
        return AppHelper.getApplication();
    }

    public static Context getContext() {
        return getApplication();
    }

    public static String getPackageName2() {
        return AppHelper.getPackageName();
    }
}
