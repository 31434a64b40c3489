// Stand-in for the POI SDK's models (not served): the params of a start point change (the new start is lat/lng).
package com.sdk.poibase.model.poi;

import android.content.Context;

import com.sdk.poibase.ParamMaps;
import com.sdk.poibase.PoiBaseParam;

import java.util.Map;

public class StartModifyParam extends PoiBaseParam {
    public String orderId;
    public String poiId;
    public String displayName;

    public Map<String, Object> toMap(Context context) {
        Map<String, Object> map = baseMap(context);
        ParamMaps.putIfSet(map, "order_id", orderId);
        ParamMaps.putIfSet(map, "poi_id", poiId);
        ParamMaps.putIfSet(map, "displayname", displayName);
        return map;
    }

    public Map<String, Object> toExtraMap() {
        return toCommonMap();
    }
}
