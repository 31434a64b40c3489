/*
 * Builds POST requests bound to the session AccountApi gives at call time and hands them, with the
 * caller's callback, to NetRequestManager, returning whatever handle it gives back. Each argument
 * of requestOnlineStatus becomes one request field, with booleans sent as 1 or 0.
 */
package com.didi.sdk.business.core.carstatus;

import androidx.annotation.Nullable;

import com.didi.sdk.business.api.AccountApi;
import com.didi.sdk.business.api.OnlineStateServiceProvider.GetOnlineStatusResponse;
import com.didi.sdk.business.api.OnlineStateServiceProvider.SetOnlineStatusResponse;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.foundation.net.core.NetRequestType;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.google.gson.Gson;

import java.util.Map;

/**
 * Online-state requests to the driver backend: dGetOnlineStatus asks for the state, dSetOnlineStatus
 * goes online (status 1) or offline (status 0). Answers come on the main thread.
 */
public class OnlineStatusBiz {

    /**
     * The status query carries no fields besides the session.
     */
    public Object queryStatus(NetRequestCallback<GetOnlineStatusResponse> callback) {
        NetParam param = new NetParam.Builder()
                .setSessionId(AccountApi.getInstance().getSessionId())
                .setBaseUrl("dGetOnlineStatus")
                .setRequestType(NetRequestType.POST)
                .setThreadType(ThreadType.MAIN)
                .build();
        return NetRequestManager.getInstance().request(param, callback);
    }

    /**
     * @param status   1 online, 0 offline
     * @param autoOff  1 when the app goes offline by itself
     * @param cashList the red-envelope cash the driver gives up, sent as JSON; may be null
     */
    public Object requestOnlineStatus(int status, int autoOff, boolean privilege, int operation, int scene,
                                      boolean force, @Nullable Map<String, String> cashList,
                                      NetRequestCallback<SetOnlineStatusResponse> callback) {
        // Example: privilege true, force false gives privilege=1 and force=0; the ints go through
        // as given.
        NetParam.Builder builder = new NetParam.Builder()
                .setSessionId(AccountApi.getInstance().getSessionId())
                .setBaseUrl("dSetOnlineStatus")
                .setRequestType(NetRequestType.POST)
                .setThreadType(ThreadType.MAIN)
                .addParam("status", status)
                .addParam("auto_off", autoOff)
                .addParam("privilege", privilege ? 1 : 0)
                .addParam("operation", operation)
                .addParam("scene", scene)
                .addParam("force", force ? 1 : 0);
        // A null cash list leaves the cash_list field out entirely; a map {"a":"1"} is sent as the
        // string {"a":"1"}.
        if (cashList != null) {
            builder.addParam("cash_list", new Gson().toJson(cashList));
        }
        return NetRequestManager.getInstance().request(builder.build(), callback);
    }
}
