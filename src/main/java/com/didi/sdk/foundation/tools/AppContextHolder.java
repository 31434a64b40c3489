/*
 * Returns the application from AppContextUtils as a plain Context; the class is only a static
 * accessor and cannot be instantiated.
 */
package com.didi.sdk.foundation.tools;

import android.content.Context;

import appcore.AppContextUtils;

/**
 * Application context for the resource helpers of this package.
 */
public final class AppContextHolder {

    private AppContextHolder() {
    }

    public static Context getAppContext() {
        return AppContextUtils.getApplication();
    }
}
