package com.didi.sdk.business.api;

/**
 * Hosts of the driver business API and of the invite API, from {@link HostConfig}.
 */
public class HostProvider {

    private static final HostProvider INSTANCE = new HostProvider();

    public static HostProvider getInstance() {
        return INSTANCE;
    }

    public String getHost() {
        return HostConfig.getInstance().getHost("api");
    }

    public String getHostForInvite() {
        return HostConfig.getInstance().getHost("invite");
    }
}
