/*
 * Plain enum of five grab outcomes with no fields or methods; OTHER catches whatever the named
 * four don't.
 */
package com.didi.sdk.business.core.broadorder.model;

/**
 * What a grab (strive) reply says of the order: grabbed, taken by another driver, cancelled, still
 * being decided, or something else.
 */
public enum StriveOrderResultCode {
    SUCCESS,
    STRIVED_ORDER,
    ORDER_CANCEL,
    WAIT,
    OTHER
}
