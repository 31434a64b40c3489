package com.sdk.address.util;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/**
 * Tracks whether a recommendation or search fell back on the POI store.
 */
public class StoreTrackUtil {

    public static void trackStore(int cityId, String searchId, boolean isRec, boolean useStore, int errno) {
        Map<String, Object> map = new HashMap<>();
        map.put("city_id", cityId);
        map.put("search_id", searchId);
        map.put("is_rec", isRec ? 1 : 0);
        map.put("use_store", useStore ? 1 : 0);
        map.put("errno", errno);
        Omega.trackEvent("map_poi_store_use", map);
    }
}
