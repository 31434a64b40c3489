/*
 * send reports a named event with its params, and sendError adds a message and a stack trace, both
 * as strings.
 */
package pay.sdk;

import java.util.Map;

/**
 * Receives the events and error events that EventReporter reports.
 */
public interface EventSink {
    void send(String name, Map<String, Object> params);

    void sendError(String name, String message, String stackTrace, Map<String, Object> params);
}
