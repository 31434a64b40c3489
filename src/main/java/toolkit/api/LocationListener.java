/*
 * Receives a LocationChangeEvent when the location changes; it is registered through
 * CityLocationProvider.addLocationListener.
 */
package toolkit.api;

import com.didichuxing.swarm.toolkit.LocationChangeEvent;

public interface LocationListener {

	/**
	 * 位置变化时回调
	 */
	void onLocationChanged(LocationChangeEvent event);
}
