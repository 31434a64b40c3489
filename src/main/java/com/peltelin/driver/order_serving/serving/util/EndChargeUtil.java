/*
 * endCharge shows the loading dialog and sends the end-charge request. Every answer first
 * dismisses dialogs and logs the errno. Success sets the cached order's status to 5 and hands the
 * callback a bundle with the order id and, when the answer has data, the fee and its text.
 * Failures go through onFailed.
 */
package com.peltelin.driver.order_serving.serving.util;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.LogFacade;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.peltelin.driver.order_serving.IOrderServingCallbacks;
import com.peltelin.driver.order_serving.serving.biz.RequestHttpBiz;
import com.peltelin.driver.order_serving.serving.model.NOrderEndChargeResponse;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.util.TrackLogUtil;

/**
 * Ends the charging of an order at the destination; on success the order leaves the serving
 * statuses (5, bill) and the callback gets the fee.
 */
public class EndChargeUtil {

    public static final int STATUS_CHARGE_END = 5;

    private final FragmentActivity activity;
    private final IOrderServingCallbacks.IChargeEndCallback callback;

    /**
     * callback may be null; activity hosts the loading dialog and any status-error handling.
     */
    public EndChargeUtil(FragmentActivity activity, IOrderServingCallbacks.IChargeEndCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void endCharge(final String oid) {
        LogFacade.getLogger().info("try to send endCharge " + oid);
        ServingUtil.showDefaultDialog(activity);
        new RequestHttpBiz().requestEndCharge(oid, new NetRequestCallback<NOrderEndChargeResponse>() {
            @Override
            public void onReceiveResponse(String id, NOrderEndChargeResponse response) {
                ServingUtil.dismissAllDialogs();
                // When no response exists, -10000 is logged in place of an errno.
                TrackLogUtil.logTechServingReqResp("dEndCharge", oid, response != null ? response.errno : -10000);
                if (response == null || response.errno != 0) {
                    onFailed(response, oid);
                    return;
                }
                // The status is set before the callback, so anything reading the cache from
                // onChargeEnd already sees 5.
                OrderCache.getInstance().setStatus(oid, STATUS_CHARGE_END);
                Bundle bundle = new Bundle();
                bundle.putString("params_oid", oid);
                // Without data the bundle holds only params_oid, and readers of the fee keys get
                // the Bundle defaults of 0 and null.
                if (response.data != null) {
                    bundle.putLong("params_total_fee", response.data.totalFee);
                    bundle.putString("params_fee_text", response.data.feeText);
                }
                if (callback != null) {
                    callback.onChargeEnd(bundle);
                }
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse response) {
                ServingUtil.dismissAllDialogs();
                TrackLogUtil.logTechServingReqResp("dEndCharge", oid, response != null ? response.errno : -10000);
                onFailed(response, oid);
            }
        });
    }

    /** 13059 (order status changed on the server) drops the order; other errors go to the callback. */
    private void onFailed(BaseNetResponse response, String oid) {
        if (response != null && response.errno == 13059) {
            ServingUtil.handleOrderStatusError(activity, response, oid);
        }
        // This runs after the 13059 handling too, so the caller always hears of a failure, with a
        // response that may be null.
        if (callback != null) {
            callback.onError(response);
        }
    }
}
