/*
 * Wraps the toggle SDK so callers deal only with Config and Params. Each get fetches the named
 * toggle anew, and Config reads allow and the experiment through it when asked. The shown code
 * keeps no cache or defaults of its own. The answers are whatever the SDK reports at the time of
 * the call.
 */
package com.didi.sdk.business.api;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

/**
 * Named remote configs, read from the toggle SDK: a config is enabled when its toggle allows, and
 * its parameters are the toggle's. Each {@link #get} reads the current state.
 */
public class ConfigCenter {
    private static final ConfigCenter INSTANCE = new ConfigCenter();

    public static ConfigCenter getInstance() {
        return INSTANCE;
    }

    public Config get(String name) {
        // A new wrapper on every call; two calls with the same name give separate Config objects.
        return new Config(Apollo.getToggle(name));
    }

    /** A config: whether it is on, and its parameters. */
    public static class Config {
        private final IToggle toggle;

        Config(IToggle toggle) {
            this.toggle = toggle;
        }

        public boolean isEnabled() {
            // Asked of the toggle on every call rather than stored at construction.
            return toggle.allow();
        }

        public boolean enabled() {
            return isEnabled();
        }

        public Params getParams() {
            // A new Params per call, built around the toggle's experiment.
            return new Params(toggle.getExperiment());
        }

        public Params params() {
            return getParams();
        }
    }

    /** The parameters of a config; an absent one gives the default. */
    public static class Params {
        private final IExperiment experiment;

        Params(IExperiment experiment) {
            this.experiment = experiment;
        }

        public int getInt(String key, int defaultValue) {
            // The default is returned when the key is absent; for example, getInt("max", 3) gives
            // 3 when the experiment has no "max".
            return experiment.getIntParam(key, defaultValue);
        }

        public String getString(String key, String defaultValue) {
            return experiment.getParam(key, defaultValue);
        }
    }
}
