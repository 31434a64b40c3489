/*
 * Declares the order view the order service gives out: status and business id as ints.
 */
package com.didi.sdk.business.api;

/**
 * The order types of the business API, as the order service gives them.
 */
public interface OrderServiceProvider {

    /** An order: its status and business line. */
    interface Order {
        int getOrderStatus();

        int getBusinessId();
    }
}
