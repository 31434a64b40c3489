// Stand-in for the POI SDK's models (not served): the params of the destination-guess switch query.
package com.sdk.poibase.homecompany.param;

import android.content.Context;

import com.sdk.poibase.ParamMaps;
import com.sdk.poibase.PoiBaseParam;

import java.util.Map;

public class GuessDestSwitchParam extends PoiBaseParam {
    /** The switch to set: 1 on, 0 off; -1 only asks. */
    public int switchStatus = -1;

    public Map<String, Object> toMap(Context context) {
        Map<String, Object> map = baseMap(context);
        if (switchStatus >= 0) {
            map.put("switch_status", switchStatus);
        }
        return map;
    }
}
