/*
 * Carries the context a logger is set up with; it is fixed at construction and never changes.
 */
package com.didi.sdk.business.api;

import android.content.Context;

/**
 * What a logger is set up with: the context it writes its files under.
 */
public class LogConfig {
    private final Context context;

    public LogConfig(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
