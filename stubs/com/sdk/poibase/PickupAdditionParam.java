// Stand-in for the POI SDK's models (not served): the params of a pick-up addition query.
package com.sdk.poibase;

import android.content.Context;

import com.sdk.poibase.ParamMaps;

import java.util.Map;

public class PickupAdditionParam extends PoiBaseParam {
    public String poiId;

    public Map<String, Object> toMap(Context context) {
        Map<String, Object> map = baseMap(context);
        ParamMaps.putIfSet(map, "poi_id", poiId);
        return map;
    }
}
