package com.sdk.address.util;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/**
 * Tracks taps on the common address entries: which address (home, company) and which action.
 */
public class AddressStatistics {

    public static void track(String addressType, String action) {
        Map<String, Object> map = new HashMap<>();
        map.put("address_type", addressType);
        map.put("action", action);
        Omega.trackEvent("map_poi_common_address_ck", map);
    }
}
