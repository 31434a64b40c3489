/*
 * Reads named toggles from the Apollo SDK and wraps them in Toggle, which adds isEnabled and an
 * int parameter read from the toggle's experiment. Listeners hook into Apollo's cache-loaded
 * callback and are handed the toggle as Apollo has it then.
 */
package com.didi.sdk.business.api;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.apollo.sdk.observer.OnCacheLoadedListener;

/**
 * Toggles of the toggle SDK by name; a listener hears of its toggle each time the toggles load
 * (at once when they are already loaded). ApolloManager, ApolloService, ToggleManager and
 * ToggleService are the forms callers use.
 */
public class ToggleApi {

    public interface ToggleListener {
        void onToggle(IToggle toggle);
    }

    /** A toggle with the typed parameter reads callers use. */
    public static final class Toggle implements IToggle {
        private final IToggle toggle;

        Toggle(IToggle toggle) {
            this.toggle = toggle;
        }

        @Override
        public boolean allow() {
            return toggle.allow();
        }

        @Override
        public IExperiment getExperiment() {
            return toggle.getExperiment();
        }

        public boolean isEnabled() {
            return allow();
        }

        /**
         * Delegates to the wrapped toggle's experiment, passing defaultValue through.
         */
        public int getInt(String name, int defaultValue) {
            return getExperiment().getIntParam(name, defaultValue);
        }
    }

    private static final ToggleApi INSTANCE = new ToggleApi();

    public static ToggleApi getInstance() {
        return INSTANCE;
    }

    public Toggle get(String name) {
        // Apollo is asked on every call, so the wrapper reflects the toggle as it stands now; no
        // wrapper is cached.
        return new Toggle(Apollo.getToggle(name));
    }

    public void addListener(final String name, final ToggleListener listener) {
        Apollo.addCacheLoadedListener(new OnCacheLoadedListener() {
            @Override
            public void onCacheLoaded() {
                // The listener gets Apollo's own toggle, not the Toggle wrapper, fetched again at
                // each load.
                listener.onToggle(Apollo.getToggle(name));
            }
        });
    }
}
