/*
 * Holds only the callback a strategy answers with when asked once for its location; the class
 * itself is never instantiated.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

/**
 * Callback types for one-off location retrieval from a strategy.
 */
final class LocConfessor {

    interface RetrieveLocationCallback {
        /** location is null when the strategy has no fix yet. */
        void onLocationRetrieved(DIDILocation location);
    }

    private LocConfessor() {
    }
}
