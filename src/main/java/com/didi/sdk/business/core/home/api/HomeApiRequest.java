/*
 * A single static call builds a POST to the dIndex path with the caller's map as request fields
 * and hands it to NetRequestManager, returning the manager's handle.
 */
package com.didi.sdk.business.core.home.api;

import com.didi.sdk.business.api.AccountApi;
import com.didi.sdk.business.core.home.model.HomeDIndexResponse;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.foundation.net.core.NetRequestType;

import java.util.Map;

/**
 * Home page requests to the driver backend.
 */
public final class HomeApiRequest {

    private HomeApiRequest() {
    }

    /**
     * Asks for the home index with the given fields. Without login (guest mode) no session is sent.
     */
    public static Object requestHomeIndex(NetRequestCallback<HomeDIndexResponse> callback, boolean loginRequired,
            Map<String, Object> params) {
        NetParam.Builder builder = new NetParam.Builder()
                .setBaseUrl("dIndex")
                .setRequestType(NetRequestType.POST)
                .setLoginRequired(loginRequired)
                .putAllParams(params);
        // The session id is read from AccountApi only when login is required, so a guest call
        // carries the login flag false and no session.
        if (loginRequired) {
            builder.setSessionId(AccountApi.getInstance().getSessionId());
        }
        return NetRequestManager.getInstance().request(builder.build(), callback);
    }
}
