/*
 * Reports the app's API host as HostConfig's entry named "api", read again on every getHost call.
 */
package com.didi.sdk.business.api;

/**
 * The app's API server (see {@link HostConfig}).
 */
public class ServerConfig {
    private static final ServerConfig INSTANCE = new ServerConfig();

    public static ServerConfig getInstance() {
        return INSTANCE;
    }

    public String getHost() {
        return HostConfig.getInstance().getHost("api");
    }
}
