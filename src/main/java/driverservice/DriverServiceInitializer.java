// Stand-in for the driver-service extension module (not served): it has nothing to start on this host.
package driverservice;

import android.app.Application;

public final class DriverServiceInitializer {

    private DriverServiceInitializer() {
    }

    public static void init(Application app) {
    }
}
