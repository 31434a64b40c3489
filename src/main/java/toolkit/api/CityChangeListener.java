/*
 * Receives a CityChangeEvent when the city or region changes; it is registered through
 * CityLocationProvider.
 */
package toolkit.api;

import com.didichuxing.swarm.toolkit.CityChangeEvent;

public interface CityChangeListener {

	/**
	 * 城市或区域变化时回调
	 */
	void onCityChanged(CityChangeEvent event);
}
