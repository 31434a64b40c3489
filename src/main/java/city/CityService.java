package city;

import com.sdk.poibase.model.city.RpcCities;

import app.maptrack.RpcResultCallback;

public interface CityService {
    /**
     * In the implementation, only a positive second argument changes the request. Zero or negative
     * values add nothing.
     */
    void fetchCities(int cityVersion, int killDebug, RpcResultCallback<RpcCities> callback);

    void saveCities(RpcCities cities);

    RpcCities loadCities();
}
