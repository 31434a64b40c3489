/*
 * Holds the location SDK's constants; the cache validity is 30 * 1000 = 30000 ms.
 */
package com.didichuxing.bigdata.dp.locsdk;

/** Constants of the location SDK. */
public final class Const {
    /** How long a network location answer may be reused instead of asking again. */
    public static final long CACHE_VALID_MILLIS = 30 * 1000;

    private Const() {
    }
}
