/*
 * Times a network locating session on the elapsed-realtime clock. On stop it sends the length in
 * milliseconds as an Omega event, if that event is enabled.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.os.SystemClock;

import com.didichuxing.bigdata.dp.locsdk.OmegaUtils;
import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/** Reports how long each network location session ran, when it stops. */
public class DIDINLPStatRequester {
    public static final String EVENT_NLP_SESSION = "map_locsdk_nlp_session";

    private long startElapsed;

    public DIDINLPStatRequester(Context context) {
    }

    public void start() {
        startElapsed = SystemClock.elapsedRealtime();
    }

    public void stop() {
        // A stop without a start measures from 0, that is, the time since boot. The start is
        // cleared even when the event is disabled.
        long duration = SystemClock.elapsedRealtime() - startElapsed;
        startElapsed = 0;
        if (!OmegaUtils.isEventEnabled(EVENT_NLP_SESSION)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("duration", duration);
        Omega.trackEvent(EVENT_NLP_SESSION, params);
    }
}
