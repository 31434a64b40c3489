/*
 * Keeps the map config given to initMap and, once init runs, the driver details read from it;
 * logout clears only the details. All three methods lock the single instance, so init never sees a
 * half-set config.
 */
package com.didi.sdk.business.api;

import com.didi.sdk.foundation.map.MapHelper;

/**
 * The driver's map services: set up with the map config at start ({@link #initMap}), started by
 * the pages that show the map ({@link #init}) and stopped on sign-out ({@link #logout}), after which
 * the next {@link #init} starts them anew with fresh driver details.
 */
public class DriverServiceManager {
    private static final String TAG = "DriverServiceManager";
    private static final DriverServiceManager INSTANCE = new DriverServiceManager();

    private MapConfig mapConfig;
    private Object driverInfo;

    public static DriverServiceManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initMap(MapConfig config) {
        mapConfig = config;
        MapHelper.init(config);
    }

    /** Takes the driver details from the map config once; does nothing before initMap. */
    public synchronized void init() {
        if (mapConfig == null) {
            LogFacade.getInstance().warn(TAG, "init before initMap");
            return;
        }
        // Only the first init after start or after logout reads the details. Later calls keep
        // them, so a new config from initMap affects the details only after logout.
        if (driverInfo == null) {
            driverInfo = mapConfig.getDriverInfo();
            LogFacade.getInstance().i(TAG, "driver services started, source " + mapConfig.getSourceType());
        }
    }

    public synchronized void logout() {
        driverInfo = null;
    }
}
