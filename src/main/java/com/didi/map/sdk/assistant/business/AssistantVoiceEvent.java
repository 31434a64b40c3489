/*
 * Holds one assistant voice event as public fields, with getters for most of them and a readable
 * toString for logging.
 */
package com.didi.map.sdk.assistant.business;

import androidx.annotation.NonNull;

public class AssistantVoiceEvent {

    public int type;

    public String text;

    public String path;

    public String eventId;

    public int voiceType;

    public boolean enabled;

    public boolean getEnabled() {
        return enabled;
    }

    public int getType() {
        return type;
    }

    public String getEventId() {
        return eventId;
    }

    public int getVoiceType() {
        return voiceType;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getPath() {
        return path;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    /**
     * enabled is left out of this string.
     */
    @Override
    @NonNull
    public String toString() {
        return "(type:" + type + ", text:" + text + ", path:" + path + ", eventId:" + eventId + ", voiceType:" + voiceType + ")";
    }

    /**
     * Text-only events leave type and voiceType at 0, path and eventId null, and enabled false.
     */
    public AssistantVoiceEvent(String text) {
        this.text = text;
    }

    /**
     * voiceType stays 0 here; only the five-argument constructor sets it.
     */
    public AssistantVoiceEvent(int type, String text, String path, String eventId) {
        this.type = type;
        this.text = text;
        this.path = path;
        this.eventId = eventId;
    }

    public AssistantVoiceEvent(int type, String text, String path, String eventId, int voiceType) {
        this.type = type;
        this.text = text;
        this.path = path;
        this.eventId = eventId;
        this.voiceType = voiceType;
    }
}
