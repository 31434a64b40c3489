// Stand-in for the sign-in SDK's analytics (not served): keeps the params that its events carry and sends events through Omega.
package com.didi.unifylogin.utils;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

public final class LoginOmegaUtil {
    private static final Map<String, Object> OMEGA_PARAMS = new HashMap<>();
    private static Map<String, Object> verifyCodeParams;

    private final String eventId;

    public LoginOmegaUtil(String eventId) {
        this.eventId = eventId;
    }

    /** Sends the event with the kept params. */
    public void track() {
        synchronized (LoginOmegaUtil.class) {
            Omega.trackEvent(eventId, new HashMap<>(OMEGA_PARAMS));
        }
    }

    public static synchronized void setOmegaParams(Map<String, Object> params) {
        OMEGA_PARAMS.putAll(params);
    }

    public static synchronized void setVerifyCodeParams(Map<String, Object> params) {
        verifyCodeParams = params;
    }
}
