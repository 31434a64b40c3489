/*
 * Static pass-throughs let the permission helpers reach named storage, foreground changes, the
 * application context, the package name and the log without holding the business API objects. Each
 * call looks up the shared instance anew, so the class keeps no state.
 */
package com.didi.sdk.foundation.tools;

import android.content.Context;

import com.didi.sdk.business.api.AppStateApi;
import com.didi.sdk.business.api.AppStateMonitor;
import com.didi.sdk.business.api.LogFacade;
import com.didi.sdk.business.api.StorageApi;

/**
 * Storage, foreground state, context and log lines for the permission helpers, through the
 * business API.
 */
public final class FoundationServices {

    /**
     * Private so that the class is only used through its static methods.
     */
    private FoundationServices() {
    }

    public static StorageApi.Storage getStorage(String name) {
        return StorageApi.getInstance().getStorage(name);
    }

    /** Told of each foreground change: 1 foreground, 2 background. */
    public static void addForegroundListener(AppStateApi.ForegroundListener listener) {
        AppStateMonitor.getInstance().addListener(listener);
    }

    public static Context getAppContext() {
        return AppHelper.getApplication();
    }

    public static String getPackageName() {
        return AppHelper.getPackageName();
    }

    public static void logInfo(String msg) {
        LogFacade.getInstance().info(msg);
    }

    /**
     * The warning call takes one string, so the stack trace is appended to the message after a
     * space.
     */
    public static void logWarn(String msg, Throwable t) {
        LogFacade.getInstance().warn(msg + " " + android.util.Log.getStackTraceString(t));
    }

    public static void logError(String msg, Throwable t) {
        LogFacade.getInstance().error(msg, t);
    }
}
