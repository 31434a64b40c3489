// Stand-in for the POI SDK's models (not served): the params of a reverse geocode.
package com.sdk.poibase.model.reversegeo;

import android.content.Context;

import com.sdk.poibase.ParamMaps;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.util.Map;

import app.maptrack.UserInfoProvider;

public class ReverseGeoParam {
    public int productid;
    public String accKey;
    public String callerId;
    public transient UserInfoProvider getUserInfoCallback;
    public String requester_type;
    public String mapType;
    public String lang;
    public String coordinate_type;
    public RpcPoiBaseInfo currentAddress;
    public RpcPoiBaseInfo targetAddress;
    public String userLocAccuracy;
    public String userLocProvider;

    /** The query: the point to name (target) besides the common fields. */
    public static Map<String, Object> toMap(Context context, ReverseGeoParam param) {
        Map<String, Object> map = ParamMaps.common(context, param.productid, param.accKey, param.callerId, param.mapType,
                param.coordinate_type, param.requester_type, param.lang, param.getUserInfoCallback, param.currentAddress);
        if (param.targetAddress != null) {
            map.put("select_lat", param.targetAddress.lat);
            map.put("select_lng", param.targetAddress.lng);
        }
        ParamMaps.putIfSet(map, "user_loc_accuracy", param.userLocAccuracy);
        ParamMaps.putIfSet(map, "user_loc_provider", param.userLocProvider);
        return map;
    }
}
