// Stand-in for the order-selector module's constants (not served): the scene an order-list request is made in.
package com.didi.sdk.business.core.orderselector.constants;

/** The scene of an order-list request. */
public enum RequestScene {
    FIRST_IN,
    REFRESH_AUTO,
    REFRESH_MANUAL
}
