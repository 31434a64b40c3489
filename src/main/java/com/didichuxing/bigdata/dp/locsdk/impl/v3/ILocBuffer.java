/*
 * Location response buffer: add returns a boolean result, clear resets it.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

interface ILocBuffer {
    boolean add(LocationServiceResponse location);
    void clear();
}
