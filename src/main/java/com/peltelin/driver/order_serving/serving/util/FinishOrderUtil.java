/*
 * Holds the order and finish parameters given at construction; finishOrder sends them in one
 * request behind a loading dialog. On errno 0 the order leaves the cache, serving stops if no
 * order remains, a finish broadcast goes out, and the callback gets a copy of the construction
 * bundle with the order id, travel id and scene added. Failures reach onFailed, which handles
 * 13059 before passing the error on.
 */
package com.peltelin.driver.order_serving.serving.util;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.LogFacade;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.peltelin.driver.order_serving.IOrderServingCallbacks;
import com.peltelin.driver.order_serving.serving.biz.RequestHttpBiz;
import com.peltelin.driver.order_serving.serving.model.NOrderFinishResponse;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.util.TrackLogUtil;

/**
 * Finishes an order after its bill: on success the order leaves the cache, serving ends when no
 * order is left, "action_order_finish_success" is sent and the callback gets the trip-end data.
 */
public class FinishOrderUtil {

    private final FragmentActivity activity;
    private final NOrderInfo orderInfo;
    private final IOrderServingCallbacks.ITripEndCallback callback;
    /**
     * Extra values for the trip-end bundle, copied on success so the keys added there do not go
     * into the caller's bundle.
     */
    private final Bundle data;
    private final String strategyType;
    private final String buttonToken;
    private final int selectType;

    public FinishOrderUtil(FragmentActivity activity, NOrderInfo orderInfo, IOrderServingCallbacks.ITripEndCallback callback,
                           Bundle data, String strategyType, String buttonToken, int selectType) {
        this.activity = activity;
        this.orderInfo = orderInfo;
        this.callback = callback;
        this.data = data;
        this.strategyType = strategyType;
        this.buttonToken = buttonToken;
        this.selectType = selectType;
    }

    public void finishOrder() {
        // With no order there is no request and no dialog, and the callback is never called.
        if (orderInfo == null) {
            return;
        }
        final String oid = orderInfo.mOrderId;
        LogFacade.getLogger().info("try to send finishOrder " + oid);
        ServingUtil.showDefaultDialog(activity);
        new RequestHttpBiz().requestFinishOrder(oid, strategyType, buttonToken, selectType, new NetRequestCallback<NOrderFinishResponse>() {
            @Override
            public void onReceiveResponse(String id, NOrderFinishResponse response) {
                ServingUtil.dismissAllDialogs();
                // -10000 stands in the log for the missing errno when no response arrived.
                TrackLogUtil.logTechServingReqResp("dFinishOrder", oid, response != null ? response.errno : -10000);
                if (response == null || response.errno != 0) {
                    onFailed(response, oid);
                    return;
                }
                // Removal comes before stopServiceIfNoOrder, so that check sees the cache without
                // this order; the other way round, serving would stay on for a finished order.
                OrderCache.getInstance().removeOrder(oid, true);
                ServingUtil.stopServiceIfNoOrder();
                BroadcastUtil.sendBroadcast("action_order_finish_success", intent -> intent.putExtra("params_oid", oid));
                // new Bundle(data) is a shallow copy; the puts below override any of the same keys
                // that came from data.
                Bundle bundle = data != null ? new Bundle(data) : new Bundle();
                bundle.putString("params_oid", oid);
                bundle.putString("params_travel_id", orderInfo.travelId());
                // scene falls back to 0 when the answer has no data.
                bundle.putInt("params_scene", response.data != null ? response.data.scene : 0);
                if (callback != null) {
                    callback.onTripEnd(bundle);
                }
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse response) {
                ServingUtil.dismissAllDialogs();
                TrackLogUtil.logTechServingReqResp("dFinishOrder", oid, response != null ? response.errno : -10000);
                onFailed(response, oid);
            }
        });
    }

    private void onFailed(BaseNetResponse response, String oid) {
        // 13059 first goes to ServingUtil.handleOrderStatusError; every failure then reaches
        // callback.onError with the response, which may be null.
        if (response != null && response.errno == 13059) {
            ServingUtil.handleOrderStatusError(activity, response, oid);
        }
        if (callback != null) {
            callback.onError(response);
        }
    }
}
