package com.sdk.address.util;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/**
 * Tracks the commute page; the page sets its page id and entry source before tracking.
 */
public class TripTracker {
    public static String pageId = "";
    public static String source = "";

    public static void trackPushSwitch(String pageId, String source, int switchState) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("page_id", pageId);
        attrs.put("source", source);
        attrs.put("switch", switchState);
        Omega.trackEvent("commute_push_switch_ck", attrs);
    }
}
