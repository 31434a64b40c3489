/*
 * Supplies the navigation core with an engine config, a location-enabled flag and a location
 * source.
 */
package app.navigation.core;

import com.didi.hawiinav.core.engine.car.sevenzuthmfa_2;

import provider.LocationSource;

public interface NavHost{

    sevenzuthmfa_2 getEngineConfig();

    boolean isLocationEnabled();

    LocationSource getLocationListener();


}
