// Stand-in for the POI SDK's models (not served): the params of updating home and company in one request.
package com.sdk.poibase.homecompany.param;

import android.content.Context;

import com.sdk.poibase.ParamMaps;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.util.Map;

import app.maptrack.UserInfoProvider;

public class BatchUpdateParam {
    public int productid;
    public String accKey;
    public String callerId;
    public String mapType;
    public String coordinateType;
    public String requesterType;
    public String lang;
    public transient UserInfoProvider getUserInfoCallback;
    public String userId;
    public int addressType;
    public RpcPoi homeInfo;
    public RpcPoi companyInfo;
    public int updateTime;
    public int switchStatus;

    /** The query; the home and company points go as home_* and company_* fields, with the switch and update time. */
    public Map<String, Object> toMap(Context context) {
        Map<String, Object> map = ParamMaps.common(context, productid, accKey, callerId, mapType, coordinateType,
                requesterType, null, getUserInfoCallback, null);
        putPoint(map, "home", homeInfo == null ? null : homeInfo.base_info);
        putPoint(map, "company", companyInfo == null ? null : companyInfo.base_info);
        map.put("update_time", updateTime);
        map.put("switch_status", switchStatus);
        return map;
    }

    public Map<String, Object> toCommonMap() {
        return ParamMaps.user(getUserInfoCallback);
    }

    private static void putPoint(Map<String, Object> map, String prefix, RpcPoiBaseInfo poi) {
        if (poi == null) {
            return;
        }
        ParamMaps.putIfSet(map, prefix + "_poi_id", poi.poi_id);
        ParamMaps.putIfSet(map, prefix + "_displayname", poi.displayname);
        ParamMaps.putIfSet(map, prefix + "_address", poi.address);
        map.put(prefix + "_lat", poi.lat);
        map.put(prefix + "_lng", poi.lng);
        map.put(prefix + "_urbo", poi.city_id);
    }
}
