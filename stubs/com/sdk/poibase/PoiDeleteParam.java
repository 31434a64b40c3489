// Stand-in for the POI SDK's models (not served): the params of deleting a POI from the user's history.
package com.sdk.poibase;

import android.content.Context;

import java.util.Map;

public class PoiDeleteParam {
    public int cityId;
    public String displayName;
    public String address;
    public double lat;
    public double lng;
    public String poiId;
    public int placeType;
    public String srcTag;
    public String passengerId;
    public String token;
    public String userId;
    public int productid;
    public String accKey;
    public String mapType;
    public String coordinateType;
    public String requesterType;
    public String callerId;
    public int passengerType;
    public String lang;

    public Map<String, Object> toMap(Context context) {
        Map<String, Object> map = ParamMaps.common(context, productid, accKey, callerId, mapType, coordinateType,
                requesterType, lang, null, null);
        ParamMaps.putIfSet(map, "user_id", userId);
        ParamMaps.putIfSet(map, "token", token);
        ParamMaps.putIfSet(map, "passenger_id", passengerId);
        map.put("passenger_type", passengerType);
        map.put("urbo", cityId);
        ParamMaps.putIfSet(map, "displayname", displayName);
        ParamMaps.putIfSet(map, "address", address);
        map.put("lat", lat);
        map.put("lng", lng);
        ParamMaps.putIfSet(map, "poi_id", poiId);
        map.put("place_type", placeType);
        ParamMaps.putIfSet(map, "srctag", srcTag);
        return map;
    }
}
