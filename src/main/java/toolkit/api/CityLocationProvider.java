/*
 * Combines city tracking and location tracking. Listeners of each kind are added and removed
 * separately, while getCityId and getLocation return the current values on demand.
 */
package toolkit.api;

import android.location.Location;

/**
 * 定位提供器
 *
 */
public interface CityLocationProvider {

	/**
	 * 城市发生变化
	 */
	void addCityListener(CityChangeListener listener);

	void removeCityListener(CityChangeListener listener);

	String getCityId();

	/**
	 * 位置发生变化
	 */
	void addLocationListener(LocationListener listener);

	void removeLocationListener(LocationListener listener);

	/**
	 * 获取当前经纬度
	 */
	Location getLocation();
}
