// Stand-in for the POI SDK's models (not served): the params of an airport list query.
package com.sdk.poibase.model.station;

import com.sdk.poibase.ParamMaps;

import java.util.HashMap;
import java.util.Map;

public class AirportParam {
    public int productid;
    public String callerId;
    public int cityId;
    public String lang;

    /** Only the product, caller, city and language: nothing from the device. */
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("productid", productid);
        ParamMaps.putIfSet(map, "caller_id", callerId);
        map.put("city_id", cityId);
        ParamMaps.putIfSet(map, "lang", lang);
        return map;
    }
}
