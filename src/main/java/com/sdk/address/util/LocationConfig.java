package com.sdk.address.util;

import android.content.Context;

import com.didi.sdk.business.api.LocationProvider;
import com.didi.sdk.util.SystemUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Common query params of the address requests: app version and the driver's last position.
 */
public class LocationConfig {

    public static Map<String, Object> buildParams(Context context, Map<String, Object> params) {
        Map<String, Object> result = new HashMap<>(params);
        result.put("appversion", SystemUtil.getVersionName(context));
        LocationProvider location = LocationProvider.getInstance();
        result.put("lat", location.getLat());
        result.put("lng", location.getLng());
        return result;
    }
}
