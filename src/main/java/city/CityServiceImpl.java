/*
 * Implements CityService by building request parameters, sending them through an RPC proxy and
 * caching the city list as Gson JSON in a private SharedPreferences file named after this class.
 * The cache key includes the app version name and code, so a different build never reads a list
 * stored by another.
 */
package city;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.sdk.util.SystemUtil;
import com.google.gson.Gson;
import com.sdk.address.util.LocationConfig;
import com.sdk.address.util.ServerUrls;
import com.sdk.poibase.model.city.RpcCities;

import java.util.HashMap;
import java.util.Map;

import app.maptrack.RpcResultCallback;
import app.maptrack.RpcServiceProvider;

public class CityServiceImpl extends RpcServiceProvider implements CityService {
    public final String cityListKey;

    public CityServiceImpl(Context context) {
        super(context);
        // For example, version name 3.1 with code 310 gives the key cityListKey_of_3.1_310.
        cityListKey = "cityListKey_of_" + SystemUtil.getVersionName() + "_" + SystemUtil.getVersionCode();
    }

    @Override
    public void fetchCities(int cityVersion, int loadFromInstall, RpcResultCallback<RpcCities> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("if_version", 1);
        params.put("getcity_version", cityVersion);

        // Only a positive flag adds access_key_id; zero or a negative value leaves it out.
        if (loadFromInstall > 0) {
            params.put("access_key_id", 27);
        }
        fetchCities(LocationConfig.buildParams(getContext(), params), callback);
    }

    @Override
    public void fetchCities(Map<String, Object> param, Callback<RpcCities> callback) {
        // A new proxy is created on every call, aimed at the common server URL.
        CityService api = createProxy(CityService.class, ServerUrls.getCommonUrl());
        api.fetchCities(param, callback);
    }

    @Override
    public void saveCities(RpcCities cities) {
        // Any failure while writing is swallowed, so a failed save just leaves the earlier cache
        // as it was.
        try {
            getContext()
                    .getSharedPreferences(getClass().getName(), Context.MODE_PRIVATE)
                    .edit()
                    .putString(cityListKey, new Gson().toJson(cities))
                    .apply();
        } catch (Exception e) {
        }
    }

    @Override
    public RpcCities loadCities() {
        try {
            SharedPreferences preferences = getContext()
                    .getSharedPreferences(getClass().getName(), Context.MODE_PRIVATE);
            // With no stored entry json is null and Gson returns null for it, so the first run
            // gets null; malformed JSON throws and also gives null.
            String json = preferences.getString(cityListKey, null);
            return new Gson().fromJson(json, RpcCities.class);
        } catch (Exception e) {
            return null;
        }
    }
}
