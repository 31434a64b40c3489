package com.didi.sdk.business.core.broadorder.api;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.didi.sdk.business.core.broadorder.api.model.BroadOrderI;

import registry.ServiceRegistry;

/**
 * 播单业务服务：将调用转发给已注册的实现；未注册时没有播单页，也没有正在播放的订单。
 */
public final class BroadOrderBusinessService implements BroadOrderBusinessServiceProvider {
    private static final BroadOrderBusinessService INSTANCE = new BroadOrderBusinessService();

    private BroadOrderBusinessServiceProvider provider;

    private BroadOrderBusinessService() {
    }

    public static BroadOrderBusinessService getInstance() {
        return INSTANCE;
    }

    /** Looked up on first use, so the registered implementation may itself use this service. */
    @Nullable
    private synchronized BroadOrderBusinessServiceProvider provider() {
        if (provider == null) {
            provider = ServiceRegistry.getService(BroadOrderBusinessServiceProvider.class).get();
        }
        return provider;
    }

    @Override
    public boolean isBroadOrderActivity(Activity activity) {
        BroadOrderBusinessServiceProvider p = provider();
        return p != null && p.isBroadOrderActivity(activity);
    }

    @Override
    public boolean isListenable(Activity activity) {
        BroadOrderBusinessServiceProvider p = provider();
        return p == null || p.isListenable(activity);
    }

    @Override
    public boolean isBroadcasting() {
        BroadOrderBusinessServiceProvider p = provider();
        return p != null && p.isBroadcasting();
    }

    @Nullable
    @Override
    public BroadOrderI getBroadOrder() {
        BroadOrderBusinessServiceProvider p = provider();
        return p != null ? p.getBroadOrder() : null;
    }

    @Override
    public void reportFilterResult(BroadOrderI order, int filterType) {
        BroadOrderBusinessServiceProvider p = provider();
        if (p != null) {
            p.reportFilterResult(order, filterType);
        }
    }
}
