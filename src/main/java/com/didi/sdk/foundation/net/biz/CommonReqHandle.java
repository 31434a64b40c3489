/*
 * Carries one request's key, the OkHttp Request that NetRequestClient stores once the request is
 * sent, and a cancel flag that the request's callbacks check. buildReqParams assembles the params
 * map that doRequest is later given.
 */
package com.didi.sdk.foundation.net.biz;

import com.didi.sdk.business.api.BusinessEnv;
import com.didi.sdk.foundation.net.NetConstants;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.foundation.net.core.NetInitCallBack;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * The handle request() returns and cancel() takes: one sent request, by its key.
 */
public final class CommonReqHandle {

    public final String key;
    /**
     * Written by doRequest after the handler returns; cancel() matches queued and running calls
     * against it by identity.
     */
    public volatile Request request;
    /**
     * Set by cancel() before the OkHttp call is cancelled, so the callbacks drop the result.
     */
    public volatile boolean cancelled;

    private CommonReqHandle(String key) {
        this.key = key;
    }

    public static CommonReqHandle buildReqHandle(String key) {
        return new CommonReqHandle(key);
    }

    /**
     * The params sent: the init callback's common params (not for plain data fetches), the ticket
     * and token when login is required, the session id, then the caller's own params, which win.
     */
    public static Map<String, Object> buildReqParams(NetParam param, String key) {
        // The map keeps insertion order, and a later put overwrites an earlier one: login params
        // replace same-named common params, and any key the caller also sets takes the caller's
        // value.
        Map<String, Object> params = new LinkedHashMap<>();
        NetInitCallBack initCallBack = NetRequestManager.getInstance().getInitCallBack();
        if (param.getRequestType().withCommonParams) {
            Map<String, Object> common = initCallBack != null ? initCallBack.getConfig() : null;
            if (common != null) {
                params.putAll(common);
            }
            if (param.isLoginRequired() && BusinessEnv.getInstance().isLoggedIn()) {
                params.put(NetConstants.CommonParams.ticket, BusinessEnv.getInstance().getTicket());
                params.put(NetConstants.CommonParams.token, BusinessEnv.getInstance().getToken());
            }
        }
        // Added for every request type, including those that take no common params.
        if (param.getSessionId() != null) {
            params.put("session_id", param.getSessionId());
        }
        params.putAll(param.getParams());
        return params;
    }
}
