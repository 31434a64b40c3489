// Stand-in for the customer-service voice SDK (host not rebuilt): no audio is recorded here; a stopped session answers
// its listener with the session's data, first as finished locally, then as uploaded.
package com.didi.kefu;

import android.app.Activity;

import org.json.JSONObject;

import kefulistener.KefuListener;

/** One customer-service voice session of a page. */
public class KefuVoiceController {
    private final KefuListener listener;
    private JSONObject session;

    public KefuVoiceController(KefuListener listener, Activity activity) {
        this.listener = listener;
    }

    public void start(JSONObject data) {
        session = data;
        listener.onNotify("start");
    }

    public void resume(JSONObject data) {
        start(data);
    }

    /** Ends the session: its data is reported finished locally, then uploaded. */
    public void stop() {
        if (session == null) {
            return;
        }
        JSONObject data = session;
        session = null;
        listener.onLocalFinish(data);
        listener.onUploadFinish(data);
    }

    /** The page went to the background; a session keeps its data. */
    public void onPause() {
    }

    public void onResume() {
    }

    public void destroy() {
        session = null;
    }
}
