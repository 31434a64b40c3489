// Stand-in for the security track SDK (not served): one tracker, bound to the app's context.
package com.didichuxing.tracklib;

import android.content.Context;

import com.didi.sdk.business.api.AppContextHolder;

public class SecurityTracker {

    private static final SecurityTracker INSTANCE = new SecurityTracker();

    public static SecurityTracker getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return AppContextHolder.getInstance().getAppContext();
    }
}
