// Stand-in for the POI SDK's models (not served): the params of a scene info query.
package com.sdk.poibase.model.scene;

import android.content.Context;

import com.sdk.poibase.ParamMaps;
import com.sdk.poibase.PoiBaseParam;

import java.util.Map;

public class SceneInfoParam extends PoiBaseParam {
    public String scene;

    public Map<String, Object> toMap(Context context) {
        Map<String, Object> map = baseMap(context);
        ParamMaps.putIfSet(map, "scene", scene);
        return map;
    }

    public Map<String, Object> toExtraMap() {
        return toCommonMap();
    }
}
