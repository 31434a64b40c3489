package com.didi.sdk.foundation.hybrid.customer;

import android.app.Activity;

import org.json.JSONObject;

/**
 * Abstract base class that defines the lifecycle contract for customer-service support
 * and holds the callback through which results are passed back to the hosting layer.
 */
public abstract class CustomerServiceSupport {

    /**
     * Receives notifications from the customer-service implementation.
     */
    public interface Callback {

        /**
         * Plain message from the service; implementations may ignore it.
         */
        void onNotify(String message);

        /**
         * Receives the service's payload after an upload finishes.
         */
        void onUploadFinish(JSONObject param);

        /**
         * Receives the service's payload when local processing finishes.
         */
        void onLocalFinish(JSONObject param);
    }

    /**
     * Fixed at construction; subclasses deliver every result through this sink.
     */
    public final Callback callback;

    /**
     * @param callback callback sink for delivering customer-service results
     * @param activity the hosting activity
     */
    public CustomerServiceSupport(Callback callback, Activity activity) {
        this.callback = callback;
    }

    /** Called when the host activity is resumed. */
    public abstract void onResume();

    /** Called when the host activity is paused. */
    public abstract void pause();

    /** Releases the resources held by the customer-service implementation. */
    public abstract void destroy();

    /** Starts the customer-service session with the given JSON payload. */
    public abstract void startWithData(JSONObject data);

    /** Resumes the session with the given JSON payload. */
    public abstract void resumeWithData(JSONObject data);

    /** Stops the customer-service session. */
    public abstract void stop();
}
