/*
 * Sends tracking events through TrackApi with shared fields added: each trackEvent overload
 * funnels into trackEventWithLabel, which passes the caller's map, or a fresh one for null,
 * through addCommonParams to add car level, version code and current order details.
 */
package com.peltelin.driver.util;

import com.didi.sdk.business.api.BusinessEnv;
import com.didi.sdk.business.api.TrackApi;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.order_serving.OrderServingClient;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class EventReporter {

    public static void trackEvent(@NotNull String eventId, Map<String, Object> params) {
        trackEventWithLabel(eventId, null, params);
    }

    public static void trackEvent(@NotNull String eventId) {
        trackEvent(eventId, null);
    }

    public static void trackEventWithLabel(@NotNull String eventId, String label, Map<String, Object> params) {
        // The caller's map is changed in place, so any common keys it lacked are visible to the
        // caller afterwards.
        if (params != null) {
            params = addCommonParams(params);
            TrackApi.getInstance().trackEvent(eventId, label, params);
        } else {
            params = addCommonParams(new HashMap<String, Object>());
            TrackApi.getInstance().trackEvent(eventId, label, params);
        }
    }

    // 埋点添加公共参数（已存在的键不覆盖，缺少订单信息时填 "null"）
    public static Map<String, Object> addCommonParams(@NotNull Map<String, Object> map) {
        if (!map.containsKey("car_level")) {
            map.put("car_level", BusinessEnv.getInstance().getCarLevel());
        }
        if (!map.containsKey("order_status")) {
            // getCurrentOrder is called again for each check and read, so status and id may come
            // from separate lookups.
            map.put("order_status", getCurrentOrder() != null ?
                    getCurrentOrder().mStatus : "null");
        }
        // A caller-supplied "orderid" also suppresses "order_id", so only the caller's spelling is
        // kept.
        if (!map.containsKey("order_id") && !map.containsKey("orderid")) {
            map.put("order_id", getCurrentOrder() != null &&
                    getCurrentOrder().mOrderId != null
                    ? getCurrentOrder().mOrderId : "null");
        }
        if (!map.containsKey("app_vcode")) {
            map.put("app_vcode", HHDriverApplication.getInstance().getVersionCode());
        }
        return map;
    }

    public static NOrderInfo getCurrentOrder() {
        // If the serving client throws, this empty NOrderInfo is returned; a null from the client
        // passes through.
        NOrderInfo orderInfo = new NOrderInfo();
        try {
            orderInfo = OrderServingClient.getCurrentServingOrder();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return orderInfo;
    }
}
