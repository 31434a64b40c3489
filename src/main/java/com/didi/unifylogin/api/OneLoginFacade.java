package com.didi.unifylogin.api;

import com.didi.unifylogin.store.LoginStore;

import serviceloader.ServiceLoader;

/**
 * Entry to the login module: its action and config APIs are the registered service providers, the
 * store is the locally held sign-in state.
 */
public final class OneLoginFacade {

    private OneLoginFacade() {
    }

    public static ILoginActionApi getAction() {
        return ServiceLoader.load(ILoginActionApi.class).get();
    }

    public static ILoginConfigApi getConfigApi() {
        return ServiceLoader.load(ILoginConfigApi.class).get();
    }

    public static ILoginStoreApi getStore() {
        return LoginStore.getInstance();
    }
}
