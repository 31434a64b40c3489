// Stand-in for the POI SDK's models (not served): the common part of the POI query params.
package com.sdk.poibase;

import android.content.Context;

import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.util.Map;

import app.maptrack.UserInfoProvider;

public abstract class PoiBaseParam {
    public int productid;
    public String accKey;
    public String callerId;
    public String mapType;
    public String coordinateType;
    public String requesterType;
    public String lang;
    public transient UserInfoProvider getUserInfoCallback;
    public RpcPoiBaseInfo currentAddress;
    /** The point the query is about. */
    public double lat;
    public double lng;

    protected Map<String, Object> baseMap(Context context) {
        Map<String, Object> map = ParamMaps.common(context, productid, accKey, callerId, mapType, coordinateType,
                requesterType, lang, getUserInfoCallback, currentAddress);
        map.put("lat", lat);
        map.put("lng", lng);
        return map;
    }

    public Map<String, Object> toCommonMap() {
        return ParamMaps.user(getUserInfoCallback);
    }
}
