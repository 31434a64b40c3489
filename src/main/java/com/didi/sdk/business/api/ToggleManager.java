/*
 * Gives the toggle listener call under the name addToggleListener; it only forwards to
 * ToggleApi.addListener.
 */
package com.didi.sdk.business.api;

/** The toggles under the name ToggleManager; see {@link ToggleApi}. */
public final class ToggleManager {

    private static final ToggleManager INSTANCE = new ToggleManager();

    public static ToggleManager getInstance() {
        return INSTANCE;
    }

    public void addToggleListener(String name, ToggleApi.ToggleListener listener) {
        ToggleApi.getInstance().addListener(name, listener);
    }
}
