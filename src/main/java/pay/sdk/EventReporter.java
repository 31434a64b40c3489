/*
 * Builds analytics events and hands them to one globally installed EventSink. Callers create an
 * Event or ErrorEvent through the factory methods, add parameters with put, then call report.
 * report forwards the name and parameter map to the sink's send or sendError. The sink is a static
 * field, so setReporter must run before reporting; until then, or after it is set to null, report
 * silently drops events. Events with an empty name are dropped too.
 */
package pay.sdk;

import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class EventReporter {
    public static EventSink reporter;

    public static EventSink getReporter() {
        return reporter;
    }

    public static void setReporter(EventSink eventReporter) {
        reporter = eventReporter;
    }

    public static Event createEvent(String name) {
        return new Event(name);
    }

    public static ErrorEvent createErrorEvent(String name, String message, String stackTrace) {
        return new ErrorEvent(name, message, stackTrace);
    }

    public static class Event {
        public String name;
        /**
         * Each event owns its map; put mutates it, and report passes this same map object to the
         * sink.
         */
        public Map<String, Object> params = new HashMap<String, Object>();

        public Event(String eventName) {
            name = eventName;
        }

        /**
         * @param key   if key == null, do nothing
         * @param value if value == null, do nothing; Boolean values are stored as 1 or 0
         * @return this event
         */
        public Event put(String key, Object value) {
            if (key != null && value != null) {
                if (value instanceof Boolean) {
                    params.put(key, ((Boolean) value) ? 1 : 0);
                } else {
                    params.put(key, value);
                }
            }
            return this;
        }

        public void report() {
            if (TextUtils.isEmpty(name)) {
                return;
            }

            if (EventReporter.getReporter() != null) {
                EventReporter.getReporter().send(name, params);
            }
        }
    }

    public static class ErrorEvent extends Event {
        public String eventName;
        public String message;
        public String stackTrace;

        public ErrorEvent(String name, String msg, String errorStack) {
            // Passes a null name to the base class, so error events are keyed by eventName instead
            // and only the overriding report can send them.
            super(null);

            eventName = name;
            message = msg;
            stackTrace = errorStack;
        }

        @Override
        public void report() {
            if (TextUtils.isEmpty(eventName)) {
                return;
            }

            if (EventReporter.getReporter() != null) {
                EventReporter.getReporter().sendError(eventName, message, stackTrace, params);
            }
        }

        public ErrorEvent setException(Exception e) {
            // Replaces any stack trace given at construction with the formatted trace of e.
            stackTrace = Log.getStackTraceString(e);
            return this;
        }
    }
}
