/*
 * Static pass-throughs for this package. The application and package name come from
 * AppContextUtils, and the current activity comes from the business API's AppContextHolder
 * singleton, not the same-named holder in this package. Dialogs go through DialogServiceProvider
 * and log lines through LogFacade.
 */
package com.didi.sdk.foundation.tools;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.AppContextHolder;
import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.LogFacade;

import appcore.AppContextUtils;

/**
 * The application, its top activity, dialogs and log lines for the helpers of this package,
 * through the business API.
 */
public final class AppHelper {

    private AppHelper() {
    }

    public static Application getApplication() {
        return AppContextUtils.getApplication();
    }

    public static String getPackageName() {
        return getApplication().getPackageName();
    }

    public static FragmentActivity getCurrentFragmentActivity() {
        return AppContextHolder.getInstance().getCurrentFragmentActivity();
    }

    public static void createDialogFragment(Context context, DialogServiceProvider.DialogInfo dialogInfo) {
        DialogServiceProvider.show(context, dialogInfo, null);
    }

    public static void logInfo(String msg, Throwable t) {
        LogFacade.getInstance().info(msg, t);
    }

    public static void logWarning(String msg) {
        LogFacade.getInstance().warn(msg);
    }
}
