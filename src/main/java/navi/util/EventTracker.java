/*
 * Collects an event name and its parameters in a builder, then passes both to Omega.trackEvent in
 * send. Three pairs of aliases do the same thing: event and create, param and put, and send, track
 * and report. A typical call is event(name).param(k, v).send().
 */
package navi.util;

import com.didichuxing.omega.sdk.Omega;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds a navigation analytics event from named parameters and hands it to Omega.
 */
public class EventTracker {

    public static EventBuilder event(String name) {
        return new EventBuilder(name);
    }

    public static EventBuilder create(String name) {
        return new EventBuilder(name);
    }

    /** One event: its name and parameters in the order put. */
    public static class EventBuilder {
        private final String name;
        /**
         * LinkedHashMap keeps the order of first insertion. Putting a key again replaces its value
         * but leaves the key where it was, so param("a", 1).param("b", 2).param("a", 3) yields
         * {a=3, b=2}.
         */
        private final Map<String, Object> params = new LinkedHashMap<>();

        EventBuilder(String name) {
            this.name = name;
        }

        public EventBuilder param(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public EventBuilder put(String key, Object value) {
            return param(key, value);
        }

        public void send() {
            // Each call reports the event again, with the parameters as they stand at that moment.
            Omega.trackEvent(name, params);
        }

        public void track() {
            send();
        }

        public void report() {
            send();
        }

        /**
         * Uses the map's toString, so an event "x" with one parameter k=1 reads "x {k=1}".
         */
        public String describe() {
            return name + " " + params;
        }
    }
}
