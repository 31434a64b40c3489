/*
 * Builds one session-bound POST carrying the order id and business type, passes it with the
 * caller's callback to NetRequestManager and returns the manager's handle.
 */
package com.didi.sdk.business.core.home.api;

import com.didi.sdk.business.api.AccountApi;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.foundation.net.core.NetRequestType;

/**
 * Order-boom requests to the driver backend: adding the reminder of an order boom
 * (dAddOrderBoomNotice; the path name is chosen here, the tree names none).
 */
public class OrderBoomBiz {

    /** Asks the backend to remind the driver of the boom of this order; errno 0 is success. */
    public Object addOrderBoomNotice(String orderId, String bizType, NetRequestCallback<BaseNetResponse> callback) {
        // No thread type is set here, unlike the online-status calls, so the callback runs on
        // whatever thread NetRequestManager uses by default.
        NetParam param = new NetParam.Builder()
                .setSessionId(AccountApi.getInstance().getSessionId())
                .setBaseUrl("dAddOrderBoomNotice")
                .setRequestType(NetRequestType.POST)
                .addParam("order_id", orderId)
                .addParam("biz_type", bizType)
                .build();
        return NetRequestManager.getInstance().request(param, callback);
    }
}
