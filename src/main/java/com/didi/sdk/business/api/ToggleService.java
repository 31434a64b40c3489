/*
 * Gives the toggle listener call under the name registerToggleListener, forwarding to
 * ToggleApi.addListener unchanged.
 */
package com.didi.sdk.business.api;

/** The toggles under the name ToggleService; see {@link ToggleApi}. */
public final class ToggleService {

    private static final ToggleService INSTANCE = new ToggleService();

    public static ToggleService getInstance() {
        return INSTANCE;
    }

    public void registerToggleListener(String name, ToggleApi.ToggleListener listener) {
        ToggleApi.getInstance().addListener(name, listener);
    }
}
