/*
 * Stateless singleton that forwards to ToggleApi: get returns the toggle of that name and
 * addListener registers a listener on it. Handling of unknown names is entirely ToggleApi's.
 */
package com.didi.sdk.business.api;

/** The toggles under the name ApolloManager; see {@link ToggleApi}. */
public final class ApolloManager {

    private static final ApolloManager INSTANCE = new ApolloManager();

    public static ApolloManager getInstance() {
        return INSTANCE;
    }

    public ToggleApi.Toggle get(String name) {
        return ToggleApi.getInstance().get(name);
    }

    public void addListener(String name, ToggleApi.ToggleListener listener) {
        ToggleApi.getInstance().addListener(name, listener);
    }
}
