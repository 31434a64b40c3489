// Stand-in for the speech synthesizer SDK (not served): a statistics event, either prebuilt or as id, label and attributes.
package com.didi.speechsynthesizer.data;

import com.didichuxing.omega.sdk.common.record.Event;

import java.util.Map;

public class OmegaEventData {
    private final Event event;
    private final String eventId;
    private final String label;
    private final Map<String, Object> attributes;

    public OmegaEventData(Event event) {
        this(event, null, null, null);
    }

    public OmegaEventData(String eventId, String label, Map<String, Object> attributes) {
        this(null, eventId, label, attributes);
    }

    private OmegaEventData(Event event, String eventId, String label, Map<String, Object> attributes) {
        this.event = event;
        this.eventId = eventId;
        this.label = label;
        this.attributes = attributes;
    }

    public Event getEvent() {
        return event;
    }

    public String getEventId() {
        return eventId;
    }

    public String getLabel() {
        return label;
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }

    @Override
    public String toString() {
        return "OmegaEventData{" + (event != null ? event : eventId + ", " + label + ", " + attributes) + "}";
    }
}
