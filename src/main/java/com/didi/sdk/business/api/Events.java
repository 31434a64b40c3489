/*
 * Event carries only a name fixed at construction and does not override equals. So two events with
 * the same name are different objects, and a start can be matched to its end only by name or by
 * reference.
 */
package com.didi.sdk.business.api;

/**
 * App events that last a while: listeners are told when one starts and when it ends.
 */
public interface Events {

    interface Listener {
        void onEvent(Event event);

        void onEventEnd(Event event);
    }

    /** An event by name. */
    class Event {
        private final String name;

        public Event(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
