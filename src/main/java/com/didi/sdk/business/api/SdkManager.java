/*
 * Keeps the one SdkParams.Provider the app sets; it is null until setParamsProvider is called.
 */
package com.didi.sdk.business.api;

/**
 * Holds the provider of the parameters the embedded SDKs read.
 */
public class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();

    /**
     * Volatile, so a provider set on one thread is seen on others.
     */
    private volatile SdkParams.Provider paramsProvider;

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public void setParamsProvider(SdkParams.Provider provider) {
        this.paramsProvider = provider;
    }

    public SdkParams.Provider getParamsProvider() {
        return paramsProvider;
    }
}
