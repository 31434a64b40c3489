// Stand-in for the sign-in SDK's analytics params (not served): keeps the params that its events carry.
package com.didi.unifylogin.utils;

import java.util.HashMap;
import java.util.Map;

public final class LoginOmegaUtil {
    private static final Map<String, Object> OMEGA_PARAMS = new HashMap<>();
    private static Map<String, Object> verifyCodeParams;

    private LoginOmegaUtil() {
    }

    public static synchronized void setOmegaParams(Map<String, Object> params) {
        OMEGA_PARAMS.putAll(params);
    }

    public static synchronized void setVerifyCodeParams(Map<String, Object> params) {
        verifyCodeParams = params;
    }
}
