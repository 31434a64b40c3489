/*
 * Scenes the business can switch among; DEFAULT is also what a null scene falls back to.
 */
package com.didichuxing.bigdata.dp.locsdk;

/**
 * The business scene the app is in; the SDK tunes its locating to it.
 */
public enum DIDIScene {
    DEFAULT,
    WAITING_ORDER,
    PICKUP,
    ON_TRIP,
    NAVIGATION
}
