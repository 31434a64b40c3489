/*
 * Wraps Omega event tracking in a builder: newEvent names an event, put adds fields to a HashMap
 * and returns the same Event for chaining, and track sends the name and map.
 */
package com.didi.map.sdk.assistant.business;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

public class EventTracker {

    public static Event newEvent(String event) {
        return new Event(event);
    }

    public static class Event {
        public final Map<String, Object> params = new HashMap<>();
        public final String eventName;

        public Event(String event) {
            this.eventName = event;
        }

        public Event put(String k, Object v) {
            // Putting the same key twice keeps the later value.
            params.put(k, v);
            return this;
        }

        public void track() {
            Omega.trackEvent(eventName, params);
        }
    }
}
