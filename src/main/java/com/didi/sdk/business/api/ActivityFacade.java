/*
 * One process-wide ActivityFacade owns a single PopupCenter. PopupCenter.load reads the remote
 * config named by CONFIG_NAME from ConfigCenter on the calling thread and hands it straight to the
 * callback.
 */
package com.didi.sdk.business.api;

/**
 * Page-level services of the app: the popup center, which holds the config of the popups shown
 * over the pages.
 */
public class ActivityFacade {

    private static final ActivityFacade INSTANCE = new ActivityFacade();

    /**
     * Final and created with the facade, so every caller of getPopupCenter shares the same
     * instance.
     */
    private final PopupCenter popupCenter = new PopupCenter();

    public static ActivityFacade getInstance() {
        return INSTANCE;
    }

    public PopupCenter getPopupCenter() {
        return popupCenter;
    }

    /** The popups shown over the pages, switched by the remote config {@link #CONFIG_NAME}. */
    public static class PopupCenter {

        public static final String CONFIG_NAME = "hh_driver_popup_center";

        /**
         * Reads the popup config now (the start calls this off the main thread); the callback,
         * when given, hears it.
         */
        public void load(LoadCallback callback) {
            // Read anew on every call, with no caching. Whatever ConfigCenter returns, null
            // included, reaches the callback unchanged; with a null callback the call does only
            // the read.
            ConfigCenter.Config config = ConfigCenter.getInstance().get(CONFIG_NAME);
            if (callback != null) {
                callback.onLoaded(config);
            }
        }

        /** Told the popup config once it is read. */
        public interface LoadCallback {
            void onLoaded(ConfigCenter.Config config);
        }
    }
}
