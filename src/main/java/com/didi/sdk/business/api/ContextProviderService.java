/*
 * A singleton facade over AppContextHolder, so callers get the application context without knowing
 * where it is kept.
 */
package com.didi.sdk.business.api;

import android.content.Context;

/**
 * Gives the application context that AppContextHolder keeps.
 */
public class ContextProviderService {

    private static final ContextProviderService INSTANCE = new ContextProviderService();

    public static ContextProviderService getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        // Reads the holder on each call, so it returns whatever context the holder has at that
        // moment, including null before one is set.
        return AppContextHolder.getInstance().getAppContext();
    }
}
