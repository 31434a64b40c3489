/*
 * Gives the hybrid layer static access to the app context, event tracking through Omega, toggles
 * from Apollo and the trip recorder's microphone state. Toggles are wrapped in a new Experiment on
 * each request, so nothing is cached. Recorder listeners live in one process-wide set that this
 * class only stores: register and unregister change it, and getAudioRecordListeners hands the same
 * set to whoever dispatches the recorder's changes. The customer-service hooks only write to the
 * system log.
 */
package com.didi.sdk.foundation.hybrid;

import android.content.Context;
import android.util.Log;

import com.didi.sdk.business.api.AppContextHolder;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.apollo.sdk.observer.OnCacheLoadedListener;
import com.didichuxing.omega.sdk.Omega;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * What the hybrid pages need of the app: its context, event tracking and the trip recorder's state
 * (customer-service voice must not take the microphone while the trip is being recorded).
 */
public final class HybridSpiDepsApi {
    private static final String TAG = "HybridSpiDepsApi";
    /**
     * Copy-on-write set: adding a listener twice keeps one entry, and a dispatcher iterating it
     * sees a snapshot, so a listener may unregister during its own callback without a
     * ConcurrentModificationException.
     */
    private static final Set<AudioRecordListener> AUDIO_RECORD_LISTENERS = new CopyOnWriteArraySet<>();

    private HybridSpiDepsApi() {
    }

    /** Hears the trip recorder's state changes. */
    public interface AudioRecordListener extends AudioRecordStateListener {
    }

    /** Hears that a toggle's settings were (re)loaded. */
    public interface ConfigListener {
        void onChanged();
    }

    /** A toggle as the pages read it: valid when it is on, with its parameters. */
    public static final class Experiment {
        private final IToggle toggle;

        /**
         * Package-private, so pages get instances only from getExperiment.
         */
        Experiment(IToggle toggle) {
            this.toggle = toggle;
        }

        /**
         * Asks the wrapped toggle each time, so the answer follows later reloads of the same
         * toggle object.
         */
        public boolean isValid() {
            return toggle.allow();
        }

        public IExperiment getExperiment() {
            return toggle.getExperiment();
        }
    }

    public static Experiment getExperiment(String name) {
        // Builds a new wrapper on each call around whatever toggle Apollo returns for the name.
        return new Experiment(Apollo.getToggle(name));
    }

    /** The listener hears the toggle settings once they are loaded and on each change after. */
    public static void registerListener(String name, ConfigListener listener) {
        // The name reaches only this log line; the listener is called on every cache load, not
        // only on loads of that toggle.
        Log.d(TAG, "config listener for " + name);
        // A fresh anonymous listener is added per call and no handle is kept, so this class offers
        // no removal, and registering the same listener twice makes it run twice per load.
        Apollo.addCacheLoadedListener(new OnCacheLoadedListener() {
            @Override
            public void onCacheLoaded() {
                listener.onChanged();
            }
        });
    }

    public static Context getContext() {
        return AppContextHolder.getInstance().getAppContext();
    }

    public static void trackEvent(String eventId, Map<String, Object> params) {
        Omega.trackEvent(eventId, params);
    }

    /** Whether the trip recorder holds the microphone now. */
    public static boolean isAudioRecording() {
        // Asks the recorder service at call time; no state is stored here.
        return AudioRecordService.getInstance().isMicOn();
    }

    public static void registerAudioRecordListener(AudioRecordListener listener) {
        AUDIO_RECORD_LISTENERS.add(listener);
    }

    public static void unregisterAudioRecordListener(AudioRecordListener listener) {
        AUDIO_RECORD_LISTENERS.remove(listener);
    }

    /** The listeners that the trip recorder's state changes go to. */
    public static Set<AudioRecordListener> getAudioRecordListeners() {
        // Returns the live set itself rather than a copy, so adding or removing through it changes
        // who is notified.
        return AUDIO_RECORD_LISTENERS;
    }

    /** A customer-service voice session waits for the trip recording to stop. */
    public static void onCustomerServiceStart() {
        Log.i(TAG, "customer service start waits for the trip recording");
    }

    /** The page of a waiting customer-service session is in front again. */
    public static void onCustomerServiceResume() {
        Log.i(TAG, "customer service resumed while waiting for the trip recording");
    }
}
