/*
 * Reports a named event through the given client with an empty second argument.
 */
package app.voice.ui;

import assistant.AssistantClient;

public class ReportHelper {

    public void report(String event, AssistantClient client) {
        client.reportEvent(event, "");
    }
}
