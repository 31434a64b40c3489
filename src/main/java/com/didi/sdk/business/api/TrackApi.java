/*
 * Logs tracking events instead of sending them: every trackEvent, track, trackView and
 * trackSimpleEvent form ends in record, which merges the common parameters with the event's
 * attributes into one info line. init stores the config and logs its hosts; afterwards the config
 * is only read by getConfig.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.util.Log;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The tracking (analytics) facade. The analytics host is not part of this app: each event is
 * recorded with its attributes, and the common parameters set with {@link #setParam}, to the log
 * under the tag "TrackApi".
 */
public class TrackApi {
    private static final String TAG = "TrackApi";
    private static final TrackApi INSTANCE = new TrackApi();

    /**
     * Insertion-ordered, so logged parameters keep the order they were set in; guarded by this
     * object's lock.
     */
    private final Map<String, Object> commonParams = new LinkedHashMap<>();
    /**
     * Made once with the single instance, so it stays the same for the life of the process.
     */
    private final String trackId = UUID.randomUUID().toString();
    /**
     * Volatile so a config set by init on one thread is seen by getConfig on others; null before
     * init.
     */
    private volatile TrackConfig config;

    public static TrackApi getInstance() {
        return INSTANCE;
    }

    public static TrackApi instance() {
        return INSTANCE;
    }

    public static TrackApi getTracker() {
        return INSTANCE;
    }

    public void init(TrackConfig config) {
        this.config = config;
        TrackConfig.AppInfoProvider provider = config.getProvider();
        Log.i(TAG, "init host=" + config.getHost() + " omegaHost=" + config.getOmegaHost()
                + (provider != null ? " appId=" + provider.getAppId() : ""));
    }

    public TrackConfig getConfig() {
        return config;
    }

    /** Adds a parameter sent with every later event. */
    public synchronized void setParam(String key, Object value) {
        commonParams.put(key, value);
    }

    /** The id of this tracking session. */
    public String getTrackId() {
        return trackId;
    }

    /** The page name events on this activity are reported under; null without an activity. */
    public String getPageName(Activity activity) {
        // Uses the class's simple name, so an activity of class MainActivity is reported as
        // MainActivity.
        return activity == null ? null : activity.getClass().getSimpleName();
    }

    /** The attributes that carry a scene. */
    public Map<String, Object> toScene(int scene) {
        // The map is immutable; copy it before adding attributes.
        return Collections.<String, Object>singletonMap("scene", scene);
    }

    public void trackEvent(String eventId) {
        record(eventId, null, null);
    }

    public void trackEvent(String eventId, Map<String, ?> attrs) {
        record(eventId, null, attrs);
    }

    public void trackEvent(String eventId, String label, Map<String, ?> attrs) {
        record(eventId, label, attrs);
    }

    public void track(String eventId, Map<String, ?> attrs) {
        record(eventId, null, attrs);
    }

    /** Tracks an event whose only attribute is a label. */
    public void track(String eventId, String label) {
        record(eventId, label, null);
    }

    public void trackView(String eventId) {
        record(eventId, null, null);
    }

    public void trackSimpleEvent(String eventId) {
        record(eventId, null, null);
    }

    public void reportError(String name, Throwable error) {
        Log.e(TAG, "error " + name, error);
    }

    private void record(String eventId, String label, Map<String, ?> attrs) {
        Map<String, Object> all;
        synchronized (this) {
            // Copied under the lock so a concurrent setParam cannot disturb the snapshot; the
            // merge and logging then run without the lock.
            all = new LinkedHashMap<>(commonParams);
        }
        if (attrs != null) {
            // Event attributes win over common parameters with the same key: common {city=1} with
            // attrs {city=2} logs {city=2}.
            all.putAll(attrs);
        }
        Log.i(TAG, "event " + eventId + (label != null ? " label=" + label : "") + " " + all);
    }
}
