/*
 * A plain settings holder filled through Builder and read by CityInfoProvider, mainly for its
 * Callback, which answers the online and serving questions on each call. The options have no
 * setters, so the builder is the only way to fill them. Fields that are never set stay null or
 * false.
 */
package com.didi.sdk.business.api;

import android.app.Application;

import com.didi.sdk.foundation.protobuf.SourceType;

/**
 * How {@link CityInfoProvider} keeps the current city: the application, a tag and key for the
 * update, whether updating is on, and the callback that reports the driver's state and the
 * request settings.
 */
public class CityUpdateOptions {

    private Application application;
    private String tag;
    private String key;
    private boolean enabled;
    private Callback callback;
    private SourceType sourceType;

    public Application getApplication() {
        return application;
    }

    public String getTag() {
        return tag;
    }

    public String getKey() {
        return key;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Callback getCallback() {
        return callback;
    }

    /** Reports the driver's state, and gives the settings of the city request. */
    public abstract static class Callback {

        /**
         * Asked again on each query, so the answers follow the driver's current state rather than
         * the state at build time.
         */
        public abstract Provider getProvider();

        public abstract boolean isOnline();

        public abstract boolean isActive();

        /** Settings of the city request. */
        public abstract static class Provider {

            public abstract int getMaxRetryCount();

            public abstract boolean isForceUpdate();

            public abstract String getToken();

            public abstract String getRequestPath();

            /** Milliseconds between two updates. */
            public abstract long getUpdateInterval();
        }
    }

    /**
     * The builder fills one options object and build returns that same object, so any setter
     * called after build still changes the options already handed out.
     */
    public static class Builder {
        private final CityUpdateOptions options = new CityUpdateOptions();

        public Builder application(Application application) {
            options.application = application;
            return this;
        }

        public Builder sourceType(SourceType sourceType) {
            options.sourceType = sourceType;
            return this;
        }

        public Builder tag(String tag) {
            options.tag = tag;
            return this;
        }

        public Builder key(String key) {
            options.key = key;
            return this;
        }

        public Builder enable(boolean enabled) {
            options.enabled = enabled;
            return this;
        }

        public Builder callback(Callback callback) {
            options.callback = callback;
            return this;
        }

        /**
         * No field is checked; a missing callback makes CityInfoProvider report online and not
         * serving.
         */
        public CityUpdateOptions build() {
            return options;
        }
    }
}
