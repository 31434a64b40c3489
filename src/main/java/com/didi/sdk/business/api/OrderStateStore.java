/*
 * Keeps order ids in a concurrent set held only in memory, so it starts empty in each process.
 */
package com.didi.sdk.business.api;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Remembers the orders the driver has won by striving (grabbing) in this run of the app.
 */
public class OrderStateStore {
    private static final OrderStateStore INSTANCE = new OrderStateStore();

    private final Set<String> striveSucceeded = ConcurrentHashMap.newKeySet();

    public static OrderStateStore getInstance() {
        return INSTANCE;
    }

    public void markStriveSucceed(String orderId) {
        // ConcurrentHashMap keys cannot be null, so null is skipped; a repeated id is kept once.
        if (orderId != null) {
            striveSucceeded.add(orderId);
        }
    }
}
