// Stand-in for the order-selector module's constants (not served): the errno values of order-list and grab replies. The numbers of DISALLOW and START_OFF_INTERCEPT are the stand-in's own; the real values are not known.
package com.didi.sdk.business.core.orderselector.constants;

/** What the errno of an order-list or grab reply says. */
public enum ErrorCode {
    SUCCESS(0),
    DISALLOW(15020),
    START_OFF_INTERCEPT(15021);

    private final int code;

    ErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
