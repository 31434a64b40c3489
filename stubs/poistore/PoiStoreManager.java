// Stand-in for the POI store's database (not served): the cached cities and points, held for the process's life.
package poistore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PoiStoreManager {
    private static final PoiStoreManager INSTANCE = new PoiStoreManager();

    private final Map<Long, CityRecord> cities = new LinkedHashMap<>();
    private final List<PoiEntity> pois = new ArrayList<>();

    public static PoiStoreManager getInstance() {
        return INSTANCE;
    }

    public synchronized void saveCity(CityRecord city) {
        cities.put(city.getId(), city);
    }

    public synchronized CityRecord queryCity(int cityId) {
        return cities.get((long) cityId);
    }

    /** Cities in the order they were first saved. */
    public synchronized List<CityRecord> queryAllCities() {
        return new ArrayList<>(cities.values());
    }

    /** Removes the city and all its points. */
    public synchronized void deleteCity(int cityId) {
        removeCity(cityId);
        pois.removeIf(p -> p.cityId == cityId);
    }

    synchronized void removeCity(long cityId) {
        cities.remove(cityId);
    }

    public synchronized void savePois(List<PoiEntity> list) {
        pois.addAll(list);
    }

    public synchronized void deleteCityPois(int cityId, int addressType) {
        for (Iterator<PoiEntity> it = pois.iterator(); it.hasNext(); ) {
            PoiEntity p = it.next();
            if (p.cityId == cityId && p.addressType == addressType) {
                it.remove();
            }
        }
    }

    public synchronized List<PoiEntity> queryRecPois(int cityId, int addressType, String userId) {
        List<PoiEntity> found = new ArrayList<>();
        for (PoiEntity p : pois) {
            if (p.cityId == cityId && p.addressType == addressType && equal(p.userId, userId)) {
                found.add(p);
            }
        }
        return found;
    }

    /** The points cached under the given search. */
    public synchronized List<PoiEntity> querySugPois(int cityId, int addressType, String searchId, String userId) {
        List<PoiEntity> found = new ArrayList<>();
        for (PoiEntity p : queryRecPois(cityId, addressType, userId)) {
            if (equal(p.searchId, searchId)) {
                found.add(p);
            }
        }
        return found;
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
