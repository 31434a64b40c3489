/*
 * Service-provider contract for starting navigation to a coordinate and address.
 */
package app.driverapi;

import android.content.Context;

import app.spi.ServiceProvider;

@ServiceProvider
public interface NavigationLauncher {
    void launch(Context context, double endLat, double endLng, String endAddr);
}
