package com.didi.sdk.business.api;

/**
 * The order types of the business API, as the serving pages hold them.
 */
public interface OrderApi {

    /** An order of the serving pages. */
    interface Order {
    }
}
