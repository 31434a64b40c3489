// Stand-in for the Omega analytics SDK (not served): writes each event with its attributes to the log.
package com.didichuxing.omega.sdk;

import android.util.Log;

import com.didichuxing.omega.sdk.analysis.OMGUserStateSetting;
import com.didichuxing.omega.sdk.common.record.Event;

import java.util.Map;

/** Each tracked event becomes one log line: "eventId label {attributes}". */
public final class Omega {
    public static final String TAG = "Omega";
    private static volatile OMGUserStateSetting.OMGUserState userState;

    private Omega() {
    }

    public static Event newEvent(String eventId) {
        return new Event(eventId);
    }

    /**
     * This stub only writes the event to the log, user state appended; the Omega SDK instead
     * records events for reporting to its analytics service.
     */
    public static void trackEvent(Event event) {
        if (event == null) {
            return;
        }
        Log.i(TAG, "event " + event.getEventId() + " " + event.getAllAttrs() + userStateSuffix());
    }

    public static void trackEvent(String eventId) {
        trackEvent(eventId, null, null);
    }

    public static void trackEvent(String eventId, String label) {
        trackEvent(eventId, label, null);
    }

    public static void trackEvent(String eventId, Map<String, ?> attributes) {
        trackEvent(eventId, null, attributes);
    }

    public static void trackEvent(String eventId, String label, Map<String, ?> attributes) {
        Event event = new Event(eventId);
        if (label != null && !label.isEmpty()) {
            event.putAttr("label", label);
        }
        event.putAllAttrs(attributes);
        trackEvent(event);
    }

    public static void setUserState(OMGUserStateSetting.OMGUserState state) {
        userState = state;
        Log.i(TAG, "user state " + state);
    }

    private static String userStateSuffix() {
        OMGUserStateSetting.OMGUserState state = userState;
        return state == null ? "" : " user=" + state;
    }
}
