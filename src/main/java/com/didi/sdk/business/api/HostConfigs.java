/*
 * Both getters ask HostConfig anew on every call, with the keys "mas" and "omega"; for example,
 * the property host.mas or the meta-data host_mas moves the first one.
 */
package com.didi.sdk.business.api;

/**
 * Hosts of the analytics upload, from {@link HostConfig}.
 */
public class HostConfigs {

    private static final HostConfigs INSTANCE = new HostConfigs();

    public static HostConfigs getInstance() {
        return INSTANCE;
    }

    public String getMasHost() {
        return HostConfig.getInstance().getHost("mas");
    }

    public String getOmegaHost() {
        return HostConfig.getInstance().getHost("omega");
    }
}
