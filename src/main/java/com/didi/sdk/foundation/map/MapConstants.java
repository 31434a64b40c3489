/*
 * Holds values used when reporting to the map settings: the app id string and, in the nested
 * Defaults, the status sent when no order exists.
 */
package com.didi.sdk.foundation.map;

/**
 * Values the map set-up reports with.
 */
public final class MapConstants {
    /** App id under which the driver app logs in to the map settings. */
    public static final String APP_ID = "driver";

    private MapConstants() {
    }

    /**
     * Nested holder that cannot be instantiated and groups the fallback values.
     */
    public static final class Defaults {
        /** Order status reported when there is no current order. */
        public static final int DEFAULT_STATUS = 0;

        private Defaults() {
        }
    }
}
