/*
 * Startup hook for the driver app: it passes the Application to MapInitHelper.init and does
 * nothing else, keeping no state.
 */
package driverservice;

import android.app.Application;

import com.peltelin.driver.app.third.map.MapInitHelper;

/**
 * Readies the driver's services at start: the map services, set up with the map config.
 */
public final class DriverServiceInitializer {

    private DriverServiceInitializer() {
    }

    public static void init(Application app) {
        MapInitHelper.init(app);
    }
}
