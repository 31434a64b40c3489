/*
 * Holds only a nested callback interface; the private constructor keeps the class from being
 * instantiated.
 */
package com.didi.sdk.business.core.home.api;

/**
 * Order status events that the home service reports to a registered callback.
 */
public final class OrderStatusEvents {

    private OrderStatusEvents() {
    }

    /**
     * Receives the order status events (no event is declared yet: nothing calls one).
     */
    public interface Callback {
    }
}
