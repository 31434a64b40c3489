/*
 * Maps each order step to a fixed event id and sends it through TrackApi with a single order_id
 * field.
 */
package com.didi.sdk.business.api;

import java.util.Collections;

/**
 * Tracks the steps of taking an order (strive, grab, success) as tracking events with the order
 * id.
 */
public class OrderTracker {
    private static final OrderTracker INSTANCE = new OrderTracker();

    public static OrderTracker getInstance() {
        return INSTANCE;
    }

    public void recordStrive(String orderId) {
        track("order_strive", orderId);
    }

    /**
     * Sends the same event as recordStrive; the two are interchangeable.
     */
    public void trackStrive(String orderId) {
        track("order_strive", orderId);
    }

    public void recordGrab(String orderId) {
        track("order_grab", orderId);
    }

    public void trackSuccess(String orderId) {
        track("order_strive_success", orderId);
    }

    private void track(String eventId, String orderId) {
        // singletonMap accepts a null value, so a null order id is passed on as a null order_id
        // rather than skipped.
        TrackApi.getInstance().trackEvent(eventId, Collections.singletonMap("order_id", orderId));
    }
}
