/*
 * Passes each HomeBusinessApi call to an implementation fetched once from the service registry,
 * behind a singleton created on the first getInstance call. All seven methods return nothing, so a
 * missing implementation turns every call into a silent no-op.
 */
package com.didi.sdk.business.core.home.api;

import android.content.Context;

public final class HomeBusinessApiProxy implements HomeBusinessApi {
    public static final class SingletonHolder {
        public static final HomeBusinessApiProxy INSTANCE;
        static {
            // The token is null and only picks the constructor that chains to the no-arg one,
            // where the delegate field is initialized.
            INSTANCE = new HomeBusinessApiProxy((DefaultConstructorToken) null);
        }
    }

    public static final HomeBusinessApiProxy getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The field is final, so the lookup result from construction is kept for the instance's whole
     * lifetime.
     */
    public final HomeBusinessApi delegate =
            (HomeBusinessApi) registry.ServiceRegistry.getService(HomeBusinessApi.class).get();

    public HomeBusinessApiProxy(DefaultConstructorToken value) {
        this();
    }

    public HomeBusinessApiProxy() {}

    @Override
    public final void clearCache() {
        HomeBusinessApi api = this.delegate;
        if (api != null) {
            api.clearCache();
        }
    }

    @Override
    public final void initialize() {
        HomeBusinessApi api = this.delegate;
        if (api != null) {
            api.initialize();
        }
    }

    @Override
    public final void openPage(String page, Context context) {
        HomeBusinessApi api = this.delegate;
        if (api != null) {
            api.openPage(page, context);
        }
    }

    @Override
    public final void stop() {
        HomeBusinessApi api = this.delegate;
        if (api != null) {
            api.stop();
        }
    }

    @Override
    public final void registerCallback(OrderStatusEvents.Callback callback) {
        HomeBusinessApi api = this.delegate;
        if (api != null) {
            api.registerCallback(callback);
        }
    }

    @Override
    public final void fetchPage(String page, int page_num, HomeBusinessApi.Callback callback) {
        HomeBusinessApi api = this.delegate;
        if (api != null) {
            // With no delegate, neither onSuccess nor onFail is ever called for this request.
            api.fetchPage(page, page_num, callback);
        }
    }

    @Override
    public final void fetchData(String route, HomeBusinessApi.Callback callback) {
        HomeBusinessApi api = this.delegate;
        if (api != null) {
            api.fetchData(route, callback);
        }
    }
}
