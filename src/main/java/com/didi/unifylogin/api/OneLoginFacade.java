/*
 * Hands out the login module's APIs: the action, config and function APIs come from ServiceLoader
 * by interface, while the store, state and settings are all the one LoginStore instance.
 */
package com.didi.unifylogin.api;

import com.didi.unifylogin.store.LoginStore;

import serviceloader.ServiceLoader;

/**
 * Entry to the login module: its action, config and function APIs are the registered service
 * providers, the store is the locally held sign-in state.
 */
public final class OneLoginFacade {

    private OneLoginFacade() {
    }

    public static ILoginActionApi getAction() {
        // Each call asks ServiceLoader again; nothing is cached in this class.
        return ServiceLoader.load(ILoginActionApi.class).get();
    }

    public static ILoginConfigApi getConfigApi() {
        return ServiceLoader.load(ILoginConfigApi.class).get();
    }

    public static ILoginStoreApi getStore() {
        return LoginStore.getInstance();
    }

    public static ILoginFunctionApi getFunctions() {
        return ServiceLoader.load(ILoginFunctionApi.class).get();
    }

    /** The store under the name the driver's wrappers use, with its role and phone members. */
    public static LoginStore getState() {
        // Same object as getStore, typed as LoginStore rather than ILoginStoreApi.
        return LoginStore.getInstance();
    }

    /** The account settings the app may change; held in the same local store. */
    public static LoginStore getSettings() {
        return LoginStore.getInstance();
    }
}
