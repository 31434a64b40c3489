// Stand-in for the POI SDK's models (not served): the params of a start point query.
package com.sdk.poibase.model.poi;

import android.content.Context;

import com.sdk.poibase.ParamMaps;
import com.sdk.poibase.PoiBaseParam;

import java.util.Map;

public class StartInfoParam extends PoiBaseParam {
    public String orderId;

    public Map<String, Object> toMap(Context context) {
        Map<String, Object> map = baseMap(context);
        ParamMaps.putIfSet(map, "order_id", orderId);
        return map;
    }

    public Map<String, Object> toExtraMap(Context context) {
        return toCommonMap();
    }
}
