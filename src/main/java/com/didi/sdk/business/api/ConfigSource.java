/*
 * Gives the app settings for the application's own package, looked up again on each call.
 */
package com.didi.sdk.business.api;

import config.AppConfig;

/**
 * Where the app's settings are kept: the settings group of the application's package.
 */
public class ConfigSource {

    private static final ConfigSource INSTANCE = new ConfigSource();

    public static ConfigSource getInstance() {
        return INSTANCE;
    }

    public AppConfig getConfig() {
        // Needs AppContextHolder to hold a context; each call asks AppConfig for the app's
        // settings anew.
        return AppConfig.getInstanceForApp(AppContextHolder.getInstance().getAppContext());
    }
}
