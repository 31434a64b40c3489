/*
 * Builds one track event by collecting parameters through chained put calls. report then sends the
 * event name, sub-event and map to ThirdPartyLoginManager.report.
 */
package com.didi.thirdpartylogin.base;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class ThirdTrackUtil {
    public String eventName;
    public String subEvent;
    public Map<String, Object> params;

    public ThirdTrackUtil(String eventName) {
        this.eventName = eventName;
        params = new HashMap<>();
    }

    public ThirdTrackUtil(String eventName, String requestId) {
        this.eventName = eventName;
        this.subEvent = requestId;
        params = new HashMap<>();
    }

    public ThirdTrackUtil put(String key, Object object) {
        // Null or empty keys and null values are skipped, so putting a missing value keeps any
        // earlier entry under that key.
        if (params != null && !TextUtils.isEmpty(key) && object != null) {
            params.put(key, object);
        }
        return this;
    }

    public void report(AbsThirdPartyLoginBase login) {
        // The map object itself goes to the background listener, not a copy.
        ThirdPartyLoginManager.report(login, eventName, subEvent, params);
    }
}
