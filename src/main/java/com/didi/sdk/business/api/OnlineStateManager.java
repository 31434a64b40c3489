/*
 * Passes online-status options to the OnlineStateServiceProvider found through the service loader,
 * looked up again on every call.
 */
package com.didi.sdk.business.api;

/**
 * Hands online-state changes to the registered {@link OnlineStateServiceProvider}.
 */
public class OnlineStateManager {
    private static final OnlineStateManager INSTANCE = new OnlineStateManager();

    public static OnlineStateManager getInstance() {
        return INSTANCE;
    }

    /** Sets the online status with the options; false when no provider took it. */
    public boolean update(OnlineStateServiceProvider.Options options) {
        OnlineStateServiceProvider provider = serviceloader.ServiceLoader.load(OnlineStateServiceProvider.class).get();
        // Short-circuits: with no provider, setOnlineStatus is never called and false is returned.
        return provider != null && provider.setOnlineStatus(options);
    }
}
