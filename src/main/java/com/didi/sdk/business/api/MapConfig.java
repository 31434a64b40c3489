/*
 * Collects the map layer's setup through Builder, which fills one private instance; driver details
 * are not stored but asked of a provider each time getDriverInfo is called.
 */
package com.didi.sdk.business.api;

import android.app.Application;
import android.content.Context;

import com.didi.sdk.foundation.protobuf.SourceType;

/**
 * What the map layer is set up with: the application, the business source of its route requests
 * and the driver details the map search asks for when it needs them.
 */
public class MapConfig {

    private Application application;
    /**
     * Used when the builder is given no source type.
     */
    private SourceType sourceType = SourceType.SourceTypeDefault;
    private DriverInfoProvider driverInfoProvider;

    private MapConfig() {
    }

    public Context getContext() {
        return application;
    }

    public SourceType getSourceType() {
        return sourceType;
    }

    /** The driver details of the signed-in driver, built when asked; null without a provider. */
    public Object getDriverInfo() {
        // No caching: each call runs the provider again, so the result reflects the driver at that
        // moment.
        return driverInfoProvider == null ? null : driverInfoProvider.getDriverInfo();
    }

    /** Builds the driver details for the map search at the time they are needed. */
    public interface DriverInfoProvider {
        Object getDriverInfo();
    }

    public static class Builder {
        private final MapConfig config = new MapConfig();

        public Builder application(Application application) {
            config.application = application;
            return this;
        }

        public Builder sourceType(SourceType sourceType) {
            config.sourceType = sourceType;
            return this;
        }

        public Builder driverInfoProvider(DriverInfoProvider provider) {
            config.driverInfoProvider = provider;
            return this;
        }

        /**
         * Returns the instance the builder has been filling, not a copy, so setter calls made
         * after build still change it.
         */
        public MapConfig build() {
            return config;
        }
    }
}
