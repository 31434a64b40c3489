package com.didi.sdk.foundation.hybrid.customer;

import android.app.Activity;

import com.didi.kefu.KefuVoiceController;

import org.json.JSONObject;

import kefulistener.KefuListener;

/**
 * CustomerServiceSupport implementation that wraps {@link KefuVoiceController}. It
 * delegates the lifecycle calls to the controller and forwards its upload-finish,
 * local-finish and notify events to the provided {@link Callback}.
 */
public class KefuCustomerService extends CustomerServiceSupport {

    /** Underlying kefu controller that the lifecycle calls are delegated to. */
    public final KefuVoiceController kefuService;

    /**
     * @param callback handler for upload-finish, local-finish and notify events
     * @param activity the hosting activity
     */
    public KefuCustomerService(Callback callback, Activity activity) {
        super(callback, activity);
        // Each listener event goes straight to the callback captured by the superclass; nothing is
        // buffered or filtered.
        kefuService = new KefuVoiceController(new KefuListener() {
            @Override
            public void onUploadFinish(JSONObject param) {
                // Runs on whatever thread the controller calls back on.
                KefuCustomerService.this.callback.onUploadFinish(param);
            }

            @Override
            public void onLocalFinish(JSONObject param) {
                KefuCustomerService.this.callback.onLocalFinish(param);
            }

            @Override
            public void onNotify(String param) {
                KefuCustomerService.this.callback.onNotify(param);
            }
        }, activity);
    }

    /**
     * Every lifecycle method maps one-to-one onto the controller with no state kept here.
     */
    @Override
    public void onResume() {
        kefuService.onResume();
    }

    @Override
    public void pause() {
        kefuService.onPause();
    }

    @Override
    public void destroy() {
        kefuService.destroy();
    }

    @Override
    public void startWithData(JSONObject data) {
        // This is the call that CustomerServiceSupportImpl skips while recording is on.
        kefuService.start(data);
    }

    @Override
    public void resumeWithData(JSONObject data) {
        kefuService.resume(data);
    }

    @Override
    public void stop() {
        kefuService.stop();
    }
}
