// Stand-in for the order-selector module's constants (not served): the tabs of the order selector.
package com.didi.sdk.business.core.orderselector.constants;

/** The tabs of the order selector. */
public enum OrderTabType {
    HH_SELECTOR
}
