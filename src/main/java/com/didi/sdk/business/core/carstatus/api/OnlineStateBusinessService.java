/*
 * A singleton facade over whatever OnlineStateBusinessServiceProvider the ServiceRegistry holds.
 * Every method gets the provider through the synchronized provider() and forwards the call. With
 * none found, queries return false or null, getInterveneState returns a private fallback, and
 * commands do nothing.
 */
package com.didi.sdk.business.core.carstatus.api;

import androidx.annotation.Nullable;

import registry.ServiceRegistry;

/**
 * 上下线业务服务：将调用转发给已注册的实现；未注册时司机视为离线，操作不生效。
 */
public final class OnlineStateBusinessService implements OnlineStateBusinessServiceProvider {
    /**
     * The public field and both getters return this same object.
     */
    public static final OnlineStateBusinessService instance = new OnlineStateBusinessService();

    /**
     * Returned while no provider is found, so getInterveneState never returns null.
     */
    private final InterveneState absentInterveneState = new InterveneState();
    /**
     * Written only inside the synchronized provider(); it keeps the first provider found.
     */
    private OnlineStateBusinessServiceProvider provider;

    private OnlineStateBusinessService() {
    }

    public static OnlineStateBusinessService getInstance() {
        return instance;
    }

    public static OnlineStateBusinessService instance() {
        return instance;
    }

    /** Looked up on first use, so the registered implementation may itself use this service. */
    @Nullable
    private synchronized OnlineStateBusinessServiceProvider provider() {
        // A null lookup is not cached, so every later call looks up again until a provider is
        // registered.
        if (provider == null) {
            provider = ServiceRegistry.getService(OnlineStateBusinessServiceProvider.class).get();
        }
        return provider;
    }

    @Override
    public boolean isOnline() {
        // The provider is read once into a local, so the null check and the call use the same
        // reference.
        OnlineStateBusinessServiceProvider p = provider();
        return p != null && p.isOnline();
    }

    @Override
    public boolean getDriverOnlineState() {
        OnlineStateBusinessServiceProvider p = provider();
        return p != null && p.getDriverOnlineState();
    }

    @Override
    public void addListener(OnlineStateListener listener) {
        OnlineStateBusinessServiceProvider p = provider();
        if (p != null) {
            p.addListener(listener);
        }
    }

    @Override
    public void addOnlineStateListener(OnlineStateListener listener) {
        // Goes to the provider's addListener, so the provider's addOnlineStateListener is never
        // called through here.
        addListener(listener);
    }

    @Override
    public void removeListener(OnlineStateListener listener) {
        OnlineStateBusinessServiceProvider p = provider();
        if (p != null) {
            p.removeListener(listener);
        }
    }

    @Override
    public void startOff() {
        OnlineStateBusinessServiceProvider p = provider();
        if (p != null) {
            p.startOff();
        }
    }

    @Override
    public void confirmStartOff() {
        OnlineStateBusinessServiceProvider p = provider();
        if (p != null) {
            p.confirmStartOff();
        }
    }

    @Override
    public void endOff(EndOffParams params) {
        OnlineStateBusinessServiceProvider p = provider();
        if (p != null) {
            p.endOff(params);
        }
    }

    @Override
    public void goOffline() {
        OnlineStateBusinessServiceProvider p = provider();
        if (p != null) {
            p.goOffline();
        }
    }

    @Nullable
    @Override
    public EndOffParams getEndOffParams() {
        OnlineStateBusinessServiceProvider p = provider();
        // Null both with no provider and before the provider's first end-off.
        return p != null ? p.getEndOffParams() : null;
    }

    @Override
    public void showIntervene(EndOffParams params) {
        OnlineStateBusinessServiceProvider p = provider();
        if (p != null) {
            p.showIntervene(params);
        }
    }

    @Override
    public InterveneState getInterveneState() {
        OnlineStateBusinessServiceProvider p = provider();
        return p != null ? p.getInterveneState() : absentInterveneState;
    }

    @Override
    public boolean handleTravelPublishError(@Nullable Object data) {
        OnlineStateBusinessServiceProvider p = provider();
        return p != null && p.handleTravelPublishError(data);
    }
}
