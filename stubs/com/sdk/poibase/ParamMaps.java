// Stand-in for the POI SDK's request params (not served): the fields that every POI request carries.
package com.sdk.poibase;

import android.content.Context;

import com.didi.sdk.util.SystemUtil;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.util.HashMap;
import java.util.Map;

import app.maptrack.UserInfoProvider;
import device.DeviceInfo;

public final class ParamMaps {
    private ParamMaps() {
    }

    /** Product, caller, map and device fields, the user and the user's current position. */
    public static Map<String, Object> common(Context context, int productid, String accKey, String callerId,
                                             String mapType, String coordinateType, String requesterType,
                                             String lang, UserInfoProvider user, RpcPoiBaseInfo current) {
        Map<String, Object> map = new HashMap<>();
        map.put("productid", productid);
        putIfSet(map, "acckey", accKey);
        putIfSet(map, "caller_id", callerId);
        putIfSet(map, "maptype", mapType);
        putIfSet(map, "coordinate_type", coordinateType);
        putIfSet(map, "requester_type", requesterType);
        putIfSet(map, "lang", lang);
        if (context != null) {
            putIfSet(map, "appversion", DeviceInfo.getAppVersion(context.getApplicationContext()));
        }
        map.put("channel", SystemUtil.getChannelId());
        map.put("model", SystemUtil.getModel());
        if (user != null) {
            putIfSet(map, "user_id", user.getUid());
            putIfSet(map, "token", user.getToken());
        }
        if (current != null) {
            map.put("user_loc_lat", current.lat);
            map.put("user_loc_lng", current.lng);
            if (current.city_id > 0) {
                map.put("user_city_id", current.city_id);
            }
        }
        return map;
    }

    /** The body part of a request: who asks. */
    public static Map<String, Object> user(UserInfoProvider user) {
        Map<String, Object> map = new HashMap<>();
        if (user != null) {
            putIfSet(map, "user_id", user.getUid());
            putIfSet(map, "token", user.getToken());
            putIfSet(map, "phone", user.getPhone());
        }
        return map;
    }

    public static void putIfSet(Map<String, Object> map, String key, Object value) {
        if (value != null && !"".equals(value)) {
            map.put(key, value);
        }
    }
}
