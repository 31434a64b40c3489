/*
 * Holds the settings source that the app's start hands over, behind a single shared instance.
 */
package com.didi.sdk.business.api;

import configcore.ConfigSource;

/**
 * The settings the business modules read their entries from; the start sets them.
 */
public class ConfigFacade {

    private static final ConfigFacade INSTANCE = new ConfigFacade();

    /**
     * Volatile so a source set on one thread is seen by readers on other threads without extra
     * locking.
     */
    private volatile ConfigSource config;

    public static ConfigFacade getInstance() {
        return INSTANCE;
    }

    public void setConfig(ConfigSource config) {
        this.config = config;
    }
}
