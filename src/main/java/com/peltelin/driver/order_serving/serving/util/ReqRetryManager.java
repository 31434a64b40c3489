/*
 * Keeps a retry count per instance and reads the toggle again on every check, so a change to the
 * toggle applies at once.
 */
package com.peltelin.driver.order_serving.serving.util;

import com.didi.sdk.business.api.ToggleApi;

/**
 * Counts the retries of a request against the limit that a toggle gives: the toggle of the name,
 * when on, holds the limit under the parameter key; off, no retry is allowed.
 */
public class ReqRetryManager {
    private final String toggleName;
    private final String paramKey;
    /**
     * Never reset, so one instance counts all retries over its whole life.
     */
    private int retries;

    public ReqRetryManager(String toggleName, String paramKey) {
        this.toggleName = toggleName;
        this.paramKey = paramKey;
    }

    public synchronized boolean canRetry() {
        ToggleApi.Toggle toggle = ToggleApi.getInstance().get(toggleName);
        // Example: a limit of 3 passes at counts 0, 1 and 2 and refuses at 3; canRetry does not
        // count, so callers must call recordRetry themselves.
        return toggle.allow() && retries < toggle.getInt(paramKey, 0);
    }

    public synchronized void recordRetry() {
        retries++;
    }
}
