// Stand-in for the POI SDK's models (not served): the params of a POI info or stations query.
package com.sdk.poibase.model.poi;

import android.content.Context;

import com.sdk.poibase.ParamMaps;
import com.sdk.poibase.PoiBaseParam;

import java.util.Map;

public class PoiInfoParam extends PoiBaseParam {
    public String poiId;

    public Map<String, Object> toMap(Context context) {
        Map<String, Object> map = baseMap(context);
        ParamMaps.putIfSet(map, "poi_id", poiId);
        return map;
    }

    /** The body: the user and the suggestion config of the caller, when given. */
    public Map<String, Object> toExtraMap(String sugConfig) {
        Map<String, Object> map = toCommonMap();
        ParamMaps.putIfSet(map, "sug_config", sugConfig);
        return map;
    }
}
