/*
 * Declares the contract for order cancellations. Consumers register and unregister themselves, the
 * two on-cancel methods take the driver's or the passenger's message, and showCancelPage opens the
 * page for one order. The message classes are plain holders whose public fields can also be read
 * through getOrderId.
 */
package com.didi.sdk.business.api.serving;

import android.content.Context;

/**
 * Handles order cancellation messages from the driver or the passenger and the cancel page.
 */
public interface CancelProcessor {

    void showCancelPage(Context context, String orderId);

    void registerConsumer(OrderCancelMsgConsumer consumer);

    void unregisterConsumer(OrderCancelMsgConsumer consumer);

    void onDriverCancelOrder(DriverCancelOrderMsg msg);

    void onPassengerCancelOrder(PassengerCancelOrderMsg msg);

    /** Takes cancellation messages of the orders it serves. */
    interface OrderCancelMsgConsumer {
    }

    /** The driver cancelled an order: its id and the text to show. */
    class DriverCancelOrderMsg {
        /**
         * These fields are public and can be changed. Nothing here checks that any of the three is
         * set.
         */
        public String orderId;
        public String title;
        public String content;

        public String getOrderId() {
            return orderId;
        }
    }

    /** The passenger cancelled an order. */
    class PassengerCancelOrderMsg {
        public String orderId;

        public String getOrderId() {
            return orderId;
        }
    }
}
