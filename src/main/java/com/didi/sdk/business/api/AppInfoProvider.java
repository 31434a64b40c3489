/*
 * A single shared instance hands out the application context by asking AppContextHolder on each
 * call, so it keeps none itself.
 */
package com.didi.sdk.business.api;

import android.content.Context;

/**
 * Gives the application context that AppContextHolder keeps.
 */
public class AppInfoProvider {

    private static final AppInfoProvider INSTANCE = new AppInfoProvider();

    public static AppInfoProvider getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return AppContextHolder.getInstance().getAppContext();
    }
}
