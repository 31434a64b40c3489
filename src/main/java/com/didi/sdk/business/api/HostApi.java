/*
 * Asks HostConfig on every call with the key "api", so it always gives the same answer as
 * HostProvider.getHost.
 */
package com.didi.sdk.business.api;

/**
 * Host of the driver business API, from {@link HostConfig}.
 */
public class HostApi {

    private static final HostApi INSTANCE = new HostApi();

    public static HostApi getInstance() {
        return INSTANCE;
    }

    public String getHost() {
        return HostConfig.getInstance().getHost("api");
    }
}
