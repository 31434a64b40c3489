package com.didi.sdk.foundation.hybrid.customer;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.didi.sdk.foundation.hybrid.HybridSpiDepsApi;

import org.json.JSONObject;

/**
 * Customer-service support that coordinates with the audio recorder.
 * <p>
 * Responsibilities include:
 * <ul>
 *   <li>Delegating lifecycle operations to {@link KefuCustomerService}.</li>
 *   <li>Tracking the audio-recording state via an AudioRecordListener.</li>
 *   <li>Deferring a start request (pendingAction + hasPendingStart flag) while recording is
 *       active; the deferred action runs when the recorder reports a stop.</li>
 *   <li>Observing the activity lifecycle via a LifecycleEventObserver to unregister the
 *       audio-recording listener when the activity is destroyed.</li>
 * </ul>
 */
public final class CustomerServiceSupportImpl extends KefuCustomerService {

    /** Lifecycle of the hosting activity; nulled on destroy to release the reference. */
    public Lifecycle lifecycle;
    /** Whether audio recording is currently active. */
    public boolean recordEnabled;
    /** Action deferred while recording was active. */
    public Runnable pendingAction;
    /** Set when a start was deferred; cleared on the next resume. */
    public boolean hasPendingStart;
    /** Observer that unregisters the audio-recording listener when the activity is destroyed. */
    public StateObserver lifecycleObserver;

    /**
     * Listener registered with HybridSpiDeps to receive audio-recording state changes.
     * Pause is treated like start and resume like stop.
     */
    public final HybridSpiDepsApi.AudioRecordListener audioRecordListener = new HybridSpiDepsApi.AudioRecordListener() {
        @Override
        public void onAudioRecordStart() {
            // Pause also lands here, so a paused recorder still blocks new starts.
            recordEnabled = true;
        }

        @Override
        public void onAudioRecordStop() {
            // The pending action is cleared before it runs, so later stops or resumes do not run it
            // again.
            recordEnabled = false;
            // One action was deferred while the recorder was running.
            if (pendingAction != null) {
                Runnable action = pendingAction;
                pendingAction = null;
                action.run();
            }
        }

        @Override
        public void onAudioRecordPause() {
            this.onAudioRecordStart();
        }

        @Override
        public void onAudioRecordResume() {
            this.onAudioRecordStop();
        }
    };

    /**
     * Deferred resume operation that carries the original JSON payload.
     */
    public class ResumeAction implements Runnable {

        public JSONObject data;

        public ResumeAction(JSONObject data) {
            this.data = data;
        }

        @Override
        public void run() {
            CustomerServiceSupportImpl.super.resumeWithData(data);
        }
    }

    /**
     * @param callback callback sink for customer-service results and notifications
     * @param activity the hosting activity, used for lifecycle registration
     */
    public CustomerServiceSupportImpl(Callback callback, FragmentActivity activity) {
        super(callback, activity);
        // Reads the current state before registering, so a recording already running when this is
        // built still defers starts.
        recordEnabled = HybridSpiDepsApi.isAudioRecording();
        HybridSpiDepsApi.registerAudioRecordListener(audioRecordListener);
        lifecycle = activity.getLifecycle();
        lifecycleObserver = new StateObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // Unregisters itself on destroy, so the listener is released even if destroy()
                    // is never called.
                    lifecycle.removeObserver(this);
                    HybridSpiDepsApi.unregisterAudioRecordListener(audioRecordListener);
                }
            }
        };
        lifecycle.addObserver(lifecycleObserver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A start was deferred earlier; report it once the activity is resumed.
        if (hasPendingStart) {
            hasPendingStart = false;
            HybridSpiDepsApi.onCustomerServiceResume();
        }
    }

    @Override
    public void destroy() {
        // After this call lifecycle is null, so a second destroy() would throw a
        // NullPointerException.
        HybridSpiDepsApi.unregisterAudioRecordListener(audioRecordListener);
        lifecycle.removeObserver(lifecycleObserver);
        lifecycle = null;
        lifecycleObserver = null;
        super.destroy();
    }

    @Override
    public void startWithData(JSONObject data) {
        if (recordEnabled) {
            // Defer the request while recording is on
            hasPendingStart = true;
            // Only the latest deferred payload is kept; a second start replaces the first.
            pendingAction = new ResumeAction(data);
            HybridSpiDepsApi.onCustomerServiceStart();
        } else {
            super.startWithData(data);
        }
    }

    /**
     * Gives the anonymous observer a named type so it can be held in a field.
     */
    public interface StateObserver extends LifecycleEventObserver {

    }
}
