package com.peltelin.driver.order_serving.serving.biz;

import com.didi.sdk.business.api.AccountApi;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.foundation.net.core.NetRequestType;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.peltelin.driver.order_serving.serving.model.NGetVirtualPhoneResponse;
import com.peltelin.driver.order_serving.serving.model.OrderDetailResponse;

/**
 * Order-serving requests to the driver backend.
 */
public class RequestHttpBiz {

    /**
     * Asks for the masked (virtual) number of the order's passenger; the answer comes on the main thread.
     */
    public Object getVirtualPhone(String oid, NetRequestCallback<NGetVirtualPhoneResponse> callback) {
        NetParam param = new NetParam.Builder()
                .setSessionId(AccountApi.getInstance().getSessionId())
                .setBaseUrl("dGetVirtualPhone")
                .setRequestType(NetRequestType.POST)
                .setThreadType(ThreadType.MAIN)
                .addParam("oid", oid)
                .build();
        return NetRequestManager.getInstance().request(param, callback);
    }

    /**
     * Asks for the order's current detail within its trip; the answer comes on the main thread.
     */
    public Object requestOrderDetail(String oid, String travelId, NetRequestCallback<OrderDetailResponse> callback) {
        NetParam param = new NetParam.Builder()
                .setSessionId(AccountApi.getInstance().getSessionId())
                .setBaseUrl("dGetOrderDetail")
                .setRequestType(NetRequestType.POST)
                .setThreadType(ThreadType.MAIN)
                .addParam("oid", oid)
                .addParam("travel_id", travelId)
                .build();
        return NetRequestManager.getInstance().request(param, callback);
    }
}
