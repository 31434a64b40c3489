/*
 * Acts as the app's single entry to the broadcast-order module, as a singleton created up front.
 * It builds its order cache lazily and fetches the provider from ServiceRegistry only when needed.
 * It also owns one StriveManager and a PageTypeProvider built on isBroadOrderActivity.
 * queryOrderStatus posts a grab-status request for one order.
 */
package com.didi.sdk.business.core.broadorder.api;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.didi.sdk.business.api.AccountApi;
import com.didi.sdk.business.core.broadorder.BroadOrderCache;
import com.didi.sdk.business.core.broadorder.BroadOrderConfig;
import com.didi.sdk.business.core.broadorder.StriveManager;
import com.didi.sdk.business.core.broadorder.api.model.BroadOrderI;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.IBroadOrderCache;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.foundation.net.core.NetRequestType;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import registry.ServiceRegistry;

/**
 * 播单业务服务：正在播放（抢）的订单取自自己的缓存；播单页的判断和过滤上报转发给已注册的实现，未注册时没有播单页。
 */
public final class BroadOrderBusinessService implements BroadOrderBusinessServiceProvider {
    private static final BroadOrderBusinessService INSTANCE = new BroadOrderBusinessService();

    private BroadOrderBusinessServiceProvider provider;

    private IBroadOrderCache broadOrderCache;

    private final StriveManager striveManager = new StriveManager();

    /** Names the broadcast order page "broad_order". */
    private final PageTypeProvider pageTypeProvider = new PageTypeProvider() {
        @Override
        public String getPageType(Fragment fragment) {
            // Fragments are never named; only an activity can be the broadcast page.
            return null;
        }

        @Override
        public String getPageType(Activity activity) {
            // Without a registered provider, isBroadOrderActivity is false, so no activity gets
            // the name.
            return isBroadOrderActivity(activity) ? "broad_order" : null;
        }
    };

    private BroadOrderBusinessService() {
    }

    public static BroadOrderBusinessService getInstance() {
        return INSTANCE;
    }

    /** Looked up on first use, so the registered implementation may itself use this service. */
    @Nullable
    private synchronized BroadOrderBusinessServiceProvider provider() {
        // A null lookup is not kept, so each call asks the registry again until an implementation
        // is registered. Once one is found, it is kept for the life of the process.
        if (provider == null) {
            provider = ServiceRegistry.getService(BroadOrderBusinessServiceProvider.class).get();
        }
        return provider;
    }

    public StriveManager getStriveManager() {
        return striveManager;
    }

    public PageTypeProvider getPageTypeProvider() {
        return pageTypeProvider;
    }

    /** The app's one cache of the broadcast order being grabbed. */
    public synchronized IBroadOrderCache getBroadOrderCache() {
        if (broadOrderCache == null) {
            // The synchronized null check makes concurrent first callers share a single cache,
            // built with a fresh BroadOrderConfig.
            broadOrderCache = new BroadOrderCache(new BroadOrderConfig());
        }
        return broadOrderCache;
    }

    /** Asks the server how the grab of the order stands; the raw reply goes to the callback. */
    public Object queryOrderStatus(BroadOrder order, NetRequestCallback<String> callback) {
        // The session id is read at call time, and the callback is requested on ThreadType.MAIN.
        // Whatever request returns is passed back as it is.
        NetParam param = new NetParam.Builder()
                .setSessionId(AccountApi.getInstance().getSessionId())
                .setBaseUrl("dGetStriveStatus")
                .setRequestType(NetRequestType.POST)
                .setThreadType(ThreadType.MAIN)
                .addParam("oid", order.mOid)
                .build();
        return NetRequestManager.getInstance().request(param, callback);
    }

    @Override
    public boolean isBroadOrderActivity(Activity activity) {
        BroadOrderBusinessServiceProvider p = provider();
        return p != null && p.isBroadOrderActivity(activity);
    }

    @Override
    public boolean isListenable(Activity activity) {
        BroadOrderBusinessServiceProvider p = provider();
        // Unlike the page check, a missing provider answers true, so listening is allowed by
        // default.
        return p == null || p.isListenable(activity);
    }

    /** Whether the cache holds an order being grabbed. */
    @Override
    public boolean isBroadcasting() {
        // Reads the lazily built cache and never the provider, so it works without a registered
        // implementation.
        return !getBroadOrderCache().isOrderEmpty();
    }

    /** The order the cache holds, or null. */
    @Nullable
    @Override
    public BroadOrderI getBroadOrder() {
        return getBroadOrderCache().getOrder();
    }

    @Override
    public void reportFilterResult(BroadOrderI order, int filterType) {
        BroadOrderBusinessServiceProvider p = provider();
        // Without a provider, the report is dropped silently.
        if (p != null) {
            p.reportFilterResult(order, filterType);
        }
    }
}
