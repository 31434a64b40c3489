/*
 * A named config request answered through a listener. The answer's Config reads the toggle when
 * asked, not when the answer is built.
 */
package com.didi.sdk.business.api;

import org.jetbrains.annotations.NotNull;

/**
 * A request for a named config (see {@link ConfigManager#fetchStartOffConfig}), answered with the
 * config's current state.
 */
public class ConfigRequest {
    private final String name;

    public ConfigRequest(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Told whether the config allows what was asked. */
    public interface ConfigListener {
        /**
         * Both callbacks get a ConfigResult; onFailure means the config does not allow, not that
         * the lookup failed.
         */
        void onSuccess(@NotNull ConfigResult configResult);

        void onFailure(@NotNull ConfigResult configResult);
    }

    /** The answer: the config asked for. */
    public static class ConfigResult {
        private final ConfigCenter.Config config;

        /**
         * The wrapped Config queries its toggle when read, so a result read later can differ from
         * the state that chose the callback.
         */
        public ConfigResult(ConfigCenter.Config config) {
            this.config = config;
        }

        public ConfigCenter.Config getConfig() {
            return config;
        }
    }
}
