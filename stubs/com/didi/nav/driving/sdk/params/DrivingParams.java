// Stand-in for the self-driving SDK's parameters (navigation engine, not rebuilt): the context, channel and app info the host hands it.
package com.didi.nav.driving.sdk.params;

import android.content.Context;

import app.driverapi.AppInfoProvider;

public class DrivingParams {

    private static final DrivingParams INSTANCE = new DrivingParams();

    private Context context;
    private String channel;
    private AppInfoProvider appInfo;

    public static DrivingParams get() {
        return INSTANCE;
    }

    public static void init(Context context, String channel) {
        INSTANCE.context = context;
        INSTANCE.channel = channel;
    }

    public Context getContext() {
        return context;
    }

    public AppInfoProvider getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(AppInfoProvider appInfo) {
        this.appInfo = appInfo;
    }
}
