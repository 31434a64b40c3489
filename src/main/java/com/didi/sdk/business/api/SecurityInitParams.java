/*
 * An immutable holder passed to SecurityService.init, fixing the application and the root flag at
 * construction; neither value is checked.
 */
package com.didi.sdk.business.api;

import android.app.Application;

/**
 * What the security service starts with: the application and whether the device is rooted.
 */
public class SecurityInitParams {
    private final Application application;
    private final boolean jailBreak;

    public SecurityInitParams(Application application, boolean jailBreak) {
        this.application = application;
        this.jailBreak = jailBreak;
    }

    public Application getApplication() {
        return application;
    }

    public boolean isJailBreak() {
        return jailBreak;
    }
}
