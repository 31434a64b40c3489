/*
 * Hands a parameter map to Omega.trackEvent, using the map's own "eventid" entry as the event
 * name.
 */
package com.didi.safety.god.http;

import com.didichuxing.omega.sdk.Omega;

import java.util.Map;

/**
 * Sends an identity-flow event to analytics under the id the map carries as "eventid".
 */
public final class EventReporter {
    public static final String KEY_EVENT_ID = "eventid";

    private EventReporter() {
    }

    public static void report(Map<String, Object> params) {
        // String.valueOf turns a missing eventid into the text "null". The whole map, including
        // the eventid entry, is sent as the event's attributes.
        Omega.trackEvent(String.valueOf(params.get(KEY_EVENT_ID)), params);
    }
}
