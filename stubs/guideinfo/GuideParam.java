// Stand-in for the POI SDK's models (not served): the params of a guide info query.
package guideinfo;

import com.sdk.poibase.ParamMaps;

import java.util.HashMap;
import java.util.Map;

import app.maptrack.UserInfoProvider;

public class GuideParam {
    public int productid;
    public String callerId;
    public String poiId;
    public double lat;
    public double lng;
    public transient UserInfoProvider getUserInfoCallback;

    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("productid", productid);
        ParamMaps.putIfSet(map, "caller_id", callerId);
        ParamMaps.putIfSet(map, "poi_id", poiId);
        map.put("lat", lat);
        map.put("lng", lng);
        return map;
    }

    public Map<String, Object> toExtraMap() {
        return ParamMaps.user(getUserInfoCallback);
    }
}
