// Stand-in for the POI SDK's models (not served): the params of a commute query or update.
package com.sdk.poibase.model.commute;

import android.content.Context;

import com.sdk.poibase.AddressParam;

import java.util.HashMap;
import java.util.Map;

public class CommuteParam implements Cloneable {
    public int productid;
    public String callerId;
    public String uid;
    public String token;
    public String toWorkTime;
    public String toHomeTime;
    public int commute_push_switch = -1;

    /** The commute params of the user and product of an address page. */
    public static CommuteParam getCommuteParam(AddressParam<?, ?> addressParam) {
        CommuteParam param = new CommuteParam();
        if (addressParam != null) {
            param.productid = addressParam.productid;
            param.callerId = addressParam.callerId;
            if (addressParam.getUserInfoCallback != null) {
                param.uid = addressParam.getUserInfoCallback.getUid();
                param.token = addressParam.getUserInfoCallback.getToken();
            }
        }
        return param;
    }

    /** The query of a commute request; unset times and switch are left out. */
    public static Map<String, Object> toMap(Context context, CommuteParam param) {
        Map<String, Object> map = new HashMap<>();
        map.put("product_id", param.productid);
        put(map, "caller_id", param.callerId);
        put(map, "uid", param.uid);
        put(map, "token", param.token);
        put(map, "to_work_time", param.toWorkTime);
        put(map, "to_home_time", param.toHomeTime);
        if (param.commute_push_switch >= 0) {
            map.put("commute_push_switch", param.commute_push_switch);
        }
        return map;
    }

    private static void put(Map<String, Object> map, String key, String value) {
        if (value != null) {
            map.put(key, value);
        }
    }

    @Override
    public CommuteParam clone() {
        try {
            return (CommuteParam) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
