/*
 * Holds the timeline of one attempt of a traced call for its CallRecord. MetricsListener calls
 * mark with event names, and the map keeps them in the order each was first seen; readers get the
 * current stage, span lengths and a JSON dump from it. All times come from
 * SystemClock.uptimeMillis, so they can only be compared with each other or with bases taken from
 * the same clock.
 */
package app.fenlavan;

import android.os.SystemClock;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Event times of one attempt of a call, kept in the order they happened; the stage of the attempt
 * is its last event.
 */
public class CallEvents {
    public final CallRecord record;
    /**
     * A LinkedHashMap, so iteration follows first-marked order; currentStageName and toJson both
     * depend on this.
     */
    public final Map<String, Long> times = new LinkedHashMap<>();
    public long startTime;
    public IOException failure;

    public CallEvents(CallRecord record) {
        this.record = record;
    }

    public void markStart() {
        mark("callStart");
    }

    /**
     * A repeated event keeps its place in the order and takes the newer time.
     */
    public void mark(String event) {
        // Putting an existing key into a LinkedHashMap again keeps its position. After
        // connectStart, connectFailed and then connectStart again, the order is still
        // connectStart, connectFailed.
        times.put(event, SystemClock.uptimeMillis());
    }

    public String currentStageName() {
        // Walks to the last key and returns it; an empty map gives the empty string. Because
        // repeated events keep their old place, the result is the last event first seen, which is
        // not always the latest one.
        String last = "";
        for (String event : times.keySet()) {
            last = event;
        }
        return last;
    }

    public Timing getRequestBodyTiming() {
        return between("requestBodyStart", "requestBodyEnd");
    }

    public Timing getResponseBodyTiming() {
        return between("responseBodyStart", "responseBodyEnd");
    }

    /**
     * Events with their times as offsets from the given base.
     */
    public String toJson(long base) {
        // Example: callStart at 1000 and dnsStart at 1012, with base 1000, give
        // {"callStart":0,"dnsStart":12}, in event order.
        Map<String, Long> offsets = new LinkedHashMap<>();
        for (Map.Entry<String, Long> entry : times.entrySet()) {
            offsets.put(entry.getKey(), entry.getValue() - base);
        }
        return new Gson().toJson(offsets);
    }

    public IOException getFailure() {
        return failure;
    }

    public void setFailure(IOException failure) {
        this.failure = failure;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * A span not yet closed (or never opened) has time 0.
     */
    public Timing between(String start, String end) {
        Long from = times.get(start);
        Long to = times.get(end);
        // Example: requestBodyStart at 1050 and requestBodyEnd at 1080 give 30.
        return new Timing(from != null && to != null ? to - from : 0);
    }

    public static class Timing {
        public final long time;

        public Timing(long time) {
            this.time = time;
        }
    }
}
