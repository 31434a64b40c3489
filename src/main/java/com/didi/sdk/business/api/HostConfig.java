/*
 * getHost tries its three sources in order and returns the first that is not null. The other
 * getters here and in the host classes all go through it with a fixed key. Nothing is cached, so a
 * changed system property takes effect from the next call.
 */
package com.didi.sdk.business.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Backend hosts by key ("api", "invite", "pay", "mas", "omega"). A host comes from the system
 * property {@code host.<key>} (so a start or a test can point it at a stand-in server), else from
 * the manifest's application {@code <meta-data>} {@code host_<key>}, else it is
 * {@code https://<key>.driver.example/}.
 */
public class HostConfig {

    private static final HostConfig INSTANCE = new HostConfig();

    public static HostConfig getInstance() {
        return INSTANCE;
    }

    public String getHost(String key) {
        String host = System.getProperty("host." + key);
        if (host == null) {
            host = metaData("host_" + key);
        }
        return host != null ? host : "https://" + key + ".driver.example/";
    }

    public String getPayHost() {
        return getHost("pay");
    }

    private static String metaData(String key) {
        Context context = AppContextHolder.getInstance().getAppContext();
        // Before the app context is set, the manifest is skipped and the built-in default is used.
        if (context == null) {
            return null;
        }
        try {
            Bundle data = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return data == null ? null : data.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
