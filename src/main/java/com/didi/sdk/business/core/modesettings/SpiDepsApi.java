/*
 * Routes the mode-settings module's log lines to the app logger, always under one tag.
 */
package com.didi.sdk.business.core.modesettings;

import com.didi.sdk.business.api.LogFacade;

/** What the mode-settings module asks of the app: its log. */
public final class SpiDepsApi {
    private static final String TAG = "ModeSettings";

    private SpiDepsApi() {
    }

    public static void log(String message) {
        LogFacade.getLogger().log(TAG, message);
    }
}
