/*
 * Stateless singleton whose get forwards to ToggleApi, like ApolloManager, but offers no way to
 * add a listener.
 */
package com.didi.sdk.business.api;

/** The toggles under the name ApolloService; see {@link ToggleApi}. */
public final class ApolloService {

    private static final ApolloService INSTANCE = new ApolloService();

    public static ApolloService getInstance() {
        return INSTANCE;
    }

    public ToggleApi.Toggle get(String name) {
        return ToggleApi.getInstance().get(name);
    }
}
