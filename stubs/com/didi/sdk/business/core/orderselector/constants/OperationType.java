// Stand-in for the order-selector module's constants (not served): what the driver did that led to a request.
package com.didi.sdk.business.core.orderselector.constants;

/** What led to an order-list request. */
public enum OperationType {
    FIRST_IN,
    AUTO_REFRESH,
    PULL_TO_REFRESH,
    PULL_TO_LOAD_MORE,
    SORT_TYPE_CHANGED,
    GRAB_ORDER,
    ORDER_GRAB_FAIL
}
