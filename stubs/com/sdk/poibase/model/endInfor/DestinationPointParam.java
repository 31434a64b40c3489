// Stand-in for the POI SDK's models (not served): the params of a destination point query.
package com.sdk.poibase.model.endInfor;

import android.content.Context;

import com.sdk.poibase.ParamMaps;
import com.sdk.poibase.PoiBaseParam;

import java.util.Map;

public class DestinationPointParam extends PoiBaseParam {
    public String poiId;

    public Map<String, Object> toMap(Context context) {
        Map<String, Object> map = baseMap(context);
        ParamMaps.putIfSet(map, "poi_id", poiId);
        return map;
    }
}
