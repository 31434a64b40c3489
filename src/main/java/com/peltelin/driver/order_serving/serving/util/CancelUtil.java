/*
 * Sends the driver's cancel request. Only when the server answers with errno 0 does it build a
 * CancelModel for the order and pass it to OrderCancelManager before telling the caller. Any other
 * answer, including null, is routed through onReceiveError, so the caller gets exactly one of
 * success or error.
 */
package com.peltelin.driver.order_serving.serving.util;

import androidx.annotation.Nullable;

import com.didi.sdk.business.api.LogFacade;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.peltelin.driver.order_serving.cancel.CancelModel;
import com.peltelin.driver.order_serving.cancel.OrderCancelManager;
import com.peltelin.driver.order_serving.serving.biz.RequestHttpBiz;

/**
 * Cancels an order for the driver: asks the server, and once it agrees takes the order out of
 * serving.
 */
public final class CancelUtil {

    private CancelUtil() {
    }

    /**
     * reason is passed on unchanged and may be null; callback may be null, and then the result is
     * only handled locally.
     */
    public static void cancelOrder(final String oid, @Nullable String reason,
                                   @Nullable final NetRequestCallback<BaseNetResponse> callback) {
        LogFacade.getLogger().info("CancelUtil cancelOrder " + oid);
        new RequestHttpBiz().requestCancelOrder(oid, reason, new NetRequestCallback<BaseNetResponse>() {
            @Override
            public void onReceiveResponse(String id, BaseNetResponse response) {
                // A null response or a nonzero errno is a failure, and the order stays in serving.
                if (response == null || response.errno != 0) {
                    onReceiveError(id, response);
                    return;
                }
                CancelModel model = new CancelModel();
                model.orderId = oid;
                // Local cancel handling runs before the callback, so the caller is told only after
                // the order has been taken out.
                OrderCancelManager.getInstance().handleDriverCancel(model);
                if (callback != null) {
                    callback.onReceiveResponse(id, response);
                }
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse error) {
                if (callback != null) {
                    callback.onReceiveError(id, error);
                }
            }
        });
    }
}
