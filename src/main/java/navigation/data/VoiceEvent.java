/*
 * Mutable description of one voice output item, holding its text, file path, event id, type codes,
 * raw audio bytes, priority, time window, source and a finished flag. The constructors fill
 * progressively longer prefixes of these fields, and any field a constructor skips keeps its Java
 * default: 0, null or false. Apart from setText, fields are changed only by direct public access.
 */
package navigation.data;

import androidx.annotation.NonNull;

public class VoiceEvent {
    public int type;
    public String text;
    public String path;
    public String eventId;
    public int voiceType;
    public int subtype;
    public byte[] audioData;
    public long startTime;
    public long endTime;
    public int priority;
    public String source;
    public boolean finished;

    /**
     * Sets only text, so type, voiceType and subtype stay 0, and path and eventId stay null.
     */
    public VoiceEvent(String text) {
        this.text = text;
    }

    public int getVoiceType() {
        return voiceType;
    }

    public String getText() {
        return text;
    }

    public String getEventId() {
        return eventId;
    }

    public int getType() {
        return type;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getPath() {
        return path;
    }

    public int getSubtype() {
        return subtype;
    }

    /**
     * Prints only type, text, path, eventId, voiceType and subtype. audioData, priority, the
     * times, source and finished are left out. Subtype is written with "=" while the others use
     * ":".
     */
    @NonNull
    @Override
    public String toString() {
        return "(" +
                "type:" + type +
                ", text:" + text +
                ", path:" + path +
                ", eventId:" + eventId +
                ", voiceType:" + voiceType +
                ", subtype=" + subtype +
                ')';
    }

    public VoiceEvent(int type, String text, String path, String eventId) {
        this.type = type;
        this.text = text;
        this.path = path;
        this.eventId = eventId;
    }

    public VoiceEvent(int type, String text, String path, String eventId, int voiceType) {
        this.type = type;
        this.text = text;
        this.path = path;
        this.eventId = eventId;
        this.voiceType = voiceType;
    }

    /**
     * Stores audioData by reference, not a copy. finished stays false and source stays null unless
     * set later.
     */
    public VoiceEvent(int type, String text, String path, String eventId,
                      int voiceType, int subtype, byte[] audioData,
                      int priority, long startTime, long endTime) {
        this.type = type;
        this.text = text;
        this.path = path;
        this.eventId = eventId;
        this.voiceType = voiceType;
        this.subtype = subtype;
        this.audioData = audioData;
        this.priority = priority;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * The only constructor that sets finished and source. The other ten arguments follow the same
     * order as the ten-argument form.
     */
    public VoiceEvent(int type, String text, String path, String eventId,
                      int voiceType, int subtype, byte[] audioData,
                      int priority, long startTime, long endTime,
                      boolean isFinished, String source) {
        this.type = type;
        this.text = text;
        this.path = path;
        this.eventId = eventId;
        this.voiceType = voiceType;
        this.subtype = subtype;
        this.audioData = audioData;
        this.priority = priority;
        this.startTime = startTime;
        this.endTime = endTime;
        this.finished = isFinished;
        this.source = source;
    }
}
