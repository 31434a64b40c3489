/*
 * Implements the grey style manager's requester with a single POST to dGetGreyStyle, sent without
 * requiring sign-in. The response callback reduces the answer to one boolean for the manager's
 * callback. The error callback gives false, so the callback gets a value either way.
 */
package com.peltelin.driver.gray.net;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.foundation.net.core.NetRequestType;
import com.didi.sdk.tools.widgets.graystyle.GreyStyleManager;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Asks the driver backend whether the app is grey now; a failed request counts as not grey.
 */
public class GreyStyleRequester implements GreyStyleManager.Requester {

    @Override
    public void request(final GreyStyleManager.Requester.Callback callback) {
        NetParam param = new NetParam.Builder()
                .setBaseUrl("dGetGreyStyle")
                .setRequestType(NetRequestType.POST)
                .setLoginRequired(false)
                .setThreadType(ThreadType.MAIN)
                .build();
        NetRequestManager.getInstance().request(param, new NetRequestCallback<GreyStyleResponse>() {
            @Override
            public void onReceiveResponse(String id, GreyStyleResponse response) {
                // Grey only when all of these hold: errno is 0, data is present and is_grey is
                // true. For example, errno 0 with no data field gives false.
                callback.onResult(response != null && response.errno == 0 && response.data != null
                        && response.data.grey);
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse response) {
                callback.onResult(false);
            }
        });
    }

    /** Answer of the grey style request. */
    public static class GreyStyleResponse extends BaseNetResponse {

        @SerializedName("data")
        public Data data;

        public static class Data implements Serializable {
            /**
             * This is a primitive, so an answer without is_grey reads as false.
             */
            @SerializedName("is_grey")
            public boolean grey;
        }
    }
}
