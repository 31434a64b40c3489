/*
 * Holds the tracking settings as a fixed value. A caller fills a Builder through its chained
 * setters, and build() hands the builder to the private constructor, which copies the four fields
 * once. Readers then get the application, both hosts and the identity provider through the
 * getters. Nothing is checked, so any field that was never set stays null.
 */
package com.didi.sdk.business.api;

import android.app.Application;

/**
 * Settings of the tracking (analytics) service: the application, the hosts events go to and the
 * provider of the app identity attached to them. Built with {@link Builder}.
 */
public class TrackConfig {
    /** Supplies the identity fields sent with each event. */
    public interface AppInfoProvider {
        String getToken();

        String getAppId();

        String getPackageName();

        String getCompanyId();
    }

    private final Application application;
    private final String host;
    private final String omegaHost;
    private final AppInfoProvider provider;

    /**
     * Copies the builder's values as they stand now, so setting the builder again later changes
     * only configs built after that.
     */
    private TrackConfig(Builder builder) {
        this.application = builder.application;
        this.host = builder.host;
        this.omegaHost = builder.omegaHost;
        this.provider = builder.provider;
    }

    public Application getApplication() {
        return application;
    }

    public String getHost() {
        return host;
    }

    public String getOmegaHost() {
        return omegaHost;
    }

    public AppInfoProvider getProvider() {
        return provider;
    }

    public static class Builder {
        private Application application;
        private String host;
        private String omegaHost;
        private AppInfoProvider provider;

        public Builder setApplication(Application application) {
            this.application = application;
            return this;
        }

        public Builder setHost(String host) {
            this.host = host;
            return this;
        }

        public Builder setOmegaHost(String omegaHost) {
            this.omegaHost = omegaHost;
            return this;
        }

        public Builder setProvider(AppInfoProvider provider) {
            this.provider = provider;
            return this;
        }

        /**
         * Each call makes a new config from the current values, so one builder can be reused.
         */
        public TrackConfig build() {
            return new TrackConfig(this);
        }
    }
}
