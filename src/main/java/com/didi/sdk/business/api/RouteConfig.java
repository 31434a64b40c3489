/*
 * Carries the settings of one route opening as immutable Options, made only through Builder since
 * the Options constructor is private.
 */
package com.didi.sdk.business.api;

/**
 * How {@link RouteManager#openRoute} opens a route: a query appended to the URL, the page type
 * handed to the opened page, and whether the route may be opened at all.
 */
public class RouteConfig {

    public static class Options {
        private final String query;
        private final int type;
        private final boolean enabled;

        private Options(Builder builder) {
            this.query = builder.query;
            this.type = builder.type;
            this.enabled = builder.enabled;
        }

        public String getQuery() {
            return query;
        }

        public int getType() {
            return type;
        }

        public boolean isEnabled() {
            return enabled;
        }

        /**
         * Builder fields start as Java defaults: query null, type 0 and enabled false. So an
         * Options built without setEnabled(true) makes openRoute return without opening anything.
         */
        public static class Builder {
            private String query;
            private int type;
            private boolean enabled;

            public Builder setQuery(String query) {
                this.query = query;
                return this;
            }

            public Builder setType(int type) {
                this.type = type;
                return this;
            }

            public Builder setEnabled(boolean enabled) {
                this.enabled = enabled;
                return this;
            }

            /**
             * Each build copies the builder's current values, so later setter calls do not change
             * Options already built.
             */
            public Options build() {
                return new Options(this);
            }
        }
    }
}
