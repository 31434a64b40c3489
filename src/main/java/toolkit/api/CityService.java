package toolkit.api;

import java.util.List;

/**
 * 城市服务：当前语言与监听者
 *
 */
public interface CityService {

	String getLanguage();

	void addListener(Listener listener);

	List<Listener> getListeners();

	void removeListener(Listener listener);

	/**
	 * A listener of the city service.
	 */
	interface Listener {
	}
}
