/*
 * The read-only view of an order that a chat screen needs, with the ids and token of both sides.
 */
package com.didi.sdk.business.api;

/**
 * The order types of the business API, as the chat page reads them.
 */
public interface ChatProvider {

    /** The order and the two sides of a chat: driver session, passenger and order details. */
    interface ChatOrderInfo {
        /**
         * The order and business ids and the driver's token identify the order and sign the chat
         * requests; the passenger id and head picture describe the other side.
         */
        String getOrderId();

        int getOrderStatus();

        int getSid();

        int getBusinessId();

        long getDriverId();

        String getDriverToken();

        long getImPassengerId();

        String getPassengerHeadPic();

        String getOrderExtra();

        String getRemark();

        String getTitle();
    }
}
