package com.sdk.address.util;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/**
 * Tracks the commute and common-address pages; the page sets its page id, entry source, order and
 * user before tracking.
 */
public class TripTracker {
    public static String pageId = "";
    public static String source = "";
    public static String orderId = "";
    public static String userId = "";

    public static String getOrderId() {
        return orderId;
    }

    public static String getUserId() {
        return userId;
    }

    /** The home/company backup switch the user set (1 on, 0 off). */
    public static void setSwitch(String orderId, String userId, int switchState) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("order_id", orderId);
        attrs.put("uid", userId);
        attrs.put("switch", switchState);
        Omega.trackEvent("home_company_backup_switch_ck", attrs);
    }

    public static void trackPushSwitch(String pageId, String source, int switchState) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("page_id", pageId);
        attrs.put("source", source);
        attrs.put("switch", switchState);
        Omega.trackEvent("commute_push_switch_ck", attrs);
    }
}
