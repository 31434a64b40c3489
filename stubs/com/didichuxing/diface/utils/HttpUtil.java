// Stand-in for the face SDK's URL builder (not served): the face-session request on the security host of the code.
package com.didichuxing.diface.utils;

import security.SecurityConfig;

public final class HttpUtil {
    public static final String SESSION_PATH = "/sec/risk-gateway/common/diface_session_apply";

    private HttpUtil() {
    }

    public static String buildUrl(String appId) {
        return SecurityConfig.baseUrl + SESSION_PATH + "?apiVersion=1.0.0&appId=" + (appId == null ? "" : appId);
    }
}
