/*
 * trackEvent only writes the event id and the string form of the map at info level under the
 * EventTracker tag; a null map shows as "null".
 */
package com.didi.sdk.business.api;

import android.util.Log;

import java.util.Map;

/**
 * Analytics events: each event is written to the log with its attributes.
 */
public class EventTracker {

    private static final String TAG = "EventTracker";
    private static final EventTracker INSTANCE = new EventTracker();

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public void trackEvent(String eventId, Map<String, ?> attrs) {
        Log.i(TAG, eventId + " " + attrs);
    }
}
