/*
 * Declares only types. Four order views each expose an order id or a status, and ImOrderInfo adds
 * to ImOrder the chat keys and the passenger and display details. ContactBtnControlInfo is
 * Serializable, so it can be put into a Bundle or an Intent.
 */
package com.didi.sdk.business.api;

import java.io.Serializable;

/**
 * The order types of the business API, as the IM (passenger chat) service reads them.
 */
public interface IMServiceProvider {

    /** An order the driver can chat about, known by its id. */
    interface OrderInfo {
        String getOrderId();
    }

    /** The current order of the map layer, known by its id. */
    interface OrderSummary {
        String getOrderId();
    }

    /** An order of the chat list: its status and business line. */
    interface IMOrder {
        int getOrderStatus();

        int getBusinessId();
    }

    /** An order of the serving pages that opens a chat, known by its id. */
    interface ImOrder {
        String getOrderId();
    }

    /** What the IM service needs to open a chat with the passenger of an order. */
    interface ImOrderInfo extends ImOrder {
        /**
         * Unlike the other accessors it has no get prefix, so implementers must use exactly this
         * name.
         */
        String cityId();

        String getImAppId();

        String getImSecretKey();

        boolean isSecureChannel();

        String getDefaultAvatar();

        int getImProductId();

        String getPassengerName();

        int getUserType();

        int getBackgroundRes();

        String getCarLevel();
    }

    /** Whether and how the phone or chat button of an order is offered, as the server sends it. */
    class ContactBtnControlInfo implements Serializable {
    }
}
