/*
 * Reads remote switches and parameters from the Apollo toggle service through allow and param, and
 * packs them into small value classes for callers. Most reads go to the service on every call;
 * only skipRequestQueueCheck is read once, when the singleton is built. Switch groups such as the
 * restricted area or the system fix cache pair one allow call for the enabled flag with a param
 * call for each number.
 */
package com.didichuxing.bigdata.dp.locsdk;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

/**
 * Remote switches and parameters of the location SDK, read from the toggle service; a switch
 * that is off gives the defaults below.
 */
public class ApolloProxy {

    /**
     * Built lazily in getInstance; volatile so other threads see the finished object.
     */
    public static volatile ApolloProxy instance;

    /** Set by setConfigValue; the remote switches are read from the toggle service instead. */
    public volatile String configValue;

    /** Whether the NLP task skips its look at the request queue (toggle name chosen here). */
    public final boolean skipRequestQueueCheck = allow("locsdk_skip_request_queue_check");

    /**
     * Synchronized so concurrent first calls build only one instance.
     */
    public static synchronized ApolloProxy getInstance() {
        if (instance == null) {
            instance = new ApolloProxy();
        }
        return instance;
    }

    public static boolean allow(String name) {
        IToggle toggle = Apollo.getToggle(name);
        // A missing toggle counts as off.
        return toggle != null && toggle.allow();
    }

    /**
     * The default is returned when the toggle is missing, off or has no experiment; it also fixes
     * T, so 5000L makes the result a Long.
     */
    public static <T> T param(String name, String key, T defaultValue) {
        IToggle toggle = Apollo.getToggle(name);
        if (toggle == null || !toggle.allow()) {
            return defaultValue;
        }
        IExperiment experiment = toggle.getExperiment();
        return experiment != null ? experiment.getParam(key, defaultValue) : defaultValue;
    }

    public void setConfigValue(String value) {
        configValue = value;
    }

    public boolean isBluetoothAbsoluteLocEnabled() {
        // Case-sensitive match: only the exact string "true" enables it, and the default "false"
        // applies while the toggle is off.
        return "true".equals(param("flpsdk_use_bluetooth_absolute_loc", "apply_loc", "false"));
    }

    /** The A/B group of fused location, "" when the experiment is off. */
    public String getFlpAbConfig() {
        return param("locsdk_flp_ab", "group", "");
    }

    public boolean isAllowTraceAp() {
        return allow("locsdk_allow_trace_ap");
    }

    public boolean isFlpEnabled() {
        return allow("locsdk_flp_enabled");
    }

    public boolean isLocateModeEnabled() {
        return allow("locsdk_locate_mode_enabled");
    }

    public static boolean isOmegaTrackEnabled() {
        return allow("locsdk_omega_track");
    }

    /** Milliseconds between two drift and low-confidence checks. */
    public static long getDriftCheckInterval() {
        return param("locsdk_drift_check", "interval_ms", 5000L);
    }

    public static RestrictLatLngArea getRestrictLatLngArea() {
        RestrictLatLngArea area = new RestrictLatLngArea();
        // The flag and the bounds are read separately; with the toggle off the bounds are the
        // whole globe, longitude -180 to 180 and latitude -90 to 90.
        area.enabled = allow("locsdk_restrict_latlng_area");
        area.minLng = param("locsdk_restrict_latlng_area", "min_lng", -180.0);
        area.maxLng = param("locsdk_restrict_latlng_area", "max_lng", 180.0);
        area.minLat = param("locsdk_restrict_latlng_area", "min_lat", -90.0);
        area.maxLat = param("locsdk_restrict_latlng_area", "max_lat", 90.0);
        area.eventName = param("locsdk_restrict_latlng_area", "event_name", "map_locsdk_restrict_latlng_area_bt");
        return area;
    }

    public static SysLocCacheParams getSysLocCacheParams() {
        String name = "locsdk_sys_loc_cache";
        SysLocCacheParams params = new SysLocCacheParams();
        params.enabled = allow(name);
        // Each field's own initializer is passed as the default, so with the toggle off rawMaxSize
        // stays 20, primaryMaxAge 60000 and so on.
        params.rawMaxSize = param(name, "raw_max_size", params.rawMaxSize);
        params.maxListSize = param(name, "max_list_size", params.maxListSize);
        params.primaryMaxAge = param(name, "primary_max_age", params.primaryMaxAge);
        params.secondaryMaxAge = param(name, "secondary_max_age", params.secondaryMaxAge);
        params.minPrimarySize = param(name, "min_primary_size", params.minPrimarySize);
        params.minSecondarySize = param(name, "min_secondary_size", params.minSecondarySize);
        params.minAccuracy = param(name, "min_accuracy", params.minAccuracy);
        params.nearDistance = param(name, "near_distance", params.nearDistance);
        params.maxSpeed = param(name, "max_speed", params.maxSpeed);
        return params;
    }

    public static GeoToggle getGeoToggle() {
        GeoToggle toggle = new GeoToggle();
        String types = param("locsdk_geo_address", "geo_types", "");
        // An empty list also leaves geoTypes null; " 3, 12 " becomes {3, 12} after trim, while a
        // non-numeric or empty entry, as in "3,,12", throws NumberFormatException.
        if (allow("locsdk_geo_address") && !types.isEmpty()) {
            String[] parts = types.split(",");
            toggle.geoTypes = new int[parts.length];
            for (int i = 0; i < parts.length; i++) {
                toggle.geoTypes[i] = Integer.parseInt(parts[i].trim());
            }
        }
        return toggle;
    }

    public static LocCacheToggle getLocCacheToggle() {
        LocCacheToggle toggle = new LocCacheToggle();
        toggle.isOpen = allow("locsdk_loc_cache");
        return toggle;
    }

    /** Reverse-geo types to keep addresses for; null while the switch is off. */
    public static class GeoToggle {
        public int[] geoTypes;

        public int[] getGeoTypes() {
            return geoTypes;
        }
    }

    /** Whether fixes, wifi fixes and order points are cached. */
    public static class LocCacheToggle {
        public boolean isOpen;
    }

    /** Bounds that fixes must fall in while enabled; out-of-area fixes are reported as eventName. */
    public static class RestrictLatLngArea {
        public boolean enabled;
        public double minLng;
        public double maxLng;
        public double minLat;
        public double maxLat;
        public String eventName;
    }

    /** Sizes (counts), ages (ms), accuracy and distance (m) and speed (m/s) of the system fix cache. */
    public static class SysLocCacheParams {
        public boolean enabled;
        public int rawMaxSize = 20;
        public int maxListSize = 10;
        public int primaryMaxAge = 60000;
        public int secondaryMaxAge = 30000;
        public int minPrimarySize = 3;
        public int minSecondarySize = 3;
        public int minAccuracy = 100;
        public int nearDistance = 50;
        public int maxSpeed = 60;
    }

    public static Toggles getToggles() {
        // A new object each time; its methods read the toggle on every call rather than once.
        return new Toggles();
    }

    /** Switches of the network location (toggle names chosen here). */
    public static class Toggles {
        /** Whether an NLP run with a newer run queued behind it fails fast instead of asking. */
        public boolean isRequestQueueOptimizationEnabled() {
            return allow("locsdk_request_queue_optimization");
        }
    }
}
