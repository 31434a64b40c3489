/*
 * Handles the driver's arrival while status 1 is reported. onProcess reads optional extra
 * parameters from the bundle and sends the arrived request for the cached current order, with
 * loading shown until the reply. On success with the order still current, it raises the cached
 * status to 2, stores any late-control data, stops the late timer and moves the controller on.
 * Error codes end in a toast or the shared order-status handler. Leaving the state also stops the
 * late timer.
 */
package com.peltelin.driver.order_serving.serving.statecontroller.impl;

import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.didi.sdk.business.api.LogFacade;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.peltelin.driver.R;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.order_serving.serving.biz.RequestHttpBiz;
import com.peltelin.driver.order_serving.serving.biz.TravelBaseResponseListener;
import com.peltelin.driver.order_serving.serving.model.CommonNOrderInfo;
import com.peltelin.driver.order_serving.serving.model.NOrderArrivedResponse;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.model.OrderLateControl;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.servingcontroller.IStateController;
import com.peltelin.driver.order_serving.serving.util.ArrivedInterceptUtil;
import com.peltelin.driver.order_serving.serving.util.ServingUtil;
import com.peltelin.driver.util.ToastUtils;
import com.peltelin.driver.util.TrackLogUtil;

import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

public class GetPassengerState extends BaseState {

    /**
     * Shut down with shutdownNow both on a successful arrival and on exit; a null executor is
     * skipped.
     */
    public ScheduledExecutorService lateExecutor;

    @Override
    public void onEnter(Bundle bundle) {
        super.onEnter(bundle);
        LogFacade.getLogger().info("GetPassengerState enter");
        OrderCache.getInstance().getCurrentOrder();
    }

    @Override
    public void setController(IStateController controller) {
        super.setController(controller);
    }

    @Override
    public void onProcess(Bundle bundle) {
        handleArrival(bundle);
    }

    @Override
    public void onExit() {
        super.onExit();
        LogFacade.getLogger().info("GetPassengerState exit");
        cancelLateTimer();
    }

    public final void handleArrival(Bundle bundle) {
        LogFacade.getLogger().info("onArrival");
        final CommonNOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        if (order == null) {
            return;
        }
        Map<String, String> params = null;
        if (bundle != null) {
            // extra_params holds a JSON object as text; absent or empty text leaves params null,
            // and the request goes out without extras.
            String paramsStr = bundle.getString("extra_params", "");
            if (paramsStr != null && !paramsStr.isEmpty()) {
                params = JSON.parseObject(paramsStr, Map.class);
            }
        }
        sendArrivedRequest(params);
    }

    @Override
    public int getStatus() {
        return 1;
    }

    public void sendArrivedRequest(Map<String, String> extraParams) {
        LogFacade.getLogger().info("try to send get passenger");
        final NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        if (order != null) {
            // Loading is shown and listeners are told of the coming status change before the
            // request, so each reply path hides the loading again.
            showLoading();
            Intent intent = new Intent("action_order_status_pre_changed");
            LocalBroadcastManager.getInstance(HHDriverApplication.getInstance()).sendBroadcast(intent);
            new RequestHttpBiz().requestArrived(order.mOrderId, extraParams, new TravelBaseResponseListener<NOrderArrivedResponse>() {
                @Override
                public void onReceiveError(String id, BaseNetResponse mode) {
                    GetPassengerState.this.onArriveError(id, mode);
                    // -10000 is the errno tracked when no response object came back.
                    int errno = mode != null ? mode.errno : -10000;
                    TrackLogUtil.logTechServingReqResp("dArrived", order.mOrderId, errno);
                }

                @Override
                public void onReceiveResponse(String id, NOrderArrivedResponse orderArrivedResponse) {
                    // A refusal that carries an intercept shows its notice instead of a toast;
                    // every other answer, refused (13059, errmsg) or not, goes to onArriveResponse.
                    if (orderArrivedResponse != null && orderArrivedResponse.errno != 0
                            && ArrivedInterceptUtil.shouldIntercept(orderArrivedResponse.data)) {
                        hideLoading();
                        return;
                    }
                    GetPassengerState.this.onArriveResponse(id, orderArrivedResponse, order.mOrderId);
                    int errno = orderArrivedResponse != null ? orderArrivedResponse.errno : -10000;
                    TrackLogUtil.logTechServingReqResp("dArrived", order.mOrderId, errno);
                }
            });
        }
    }

    /**
     * Checks run in order: errno 0 advances, 13059 goes to the shared order-status handler, any
     * other errno toasts the server message, and a null response toasts the network error. Loading
     * is hidden in every branch.
     */
    public void onArriveResponse(Object id, NOrderArrivedResponse orderArrivedResponse, String requestOid) {
        if (orderArrivedResponse != null) {
            if (orderArrivedResponse.errno == 0) {
                // The current order may have been cleared while the request was in flight; then
                // nothing is cached and the state stays put.
                if (OrderCache.getInstance().getCurrentOrder() == null) {
                    hideLoading();
                    return;
                }
                validateOrderStatus(requestOid);
                final NOrderArrivedResponse.OrderArrivedData data = orderArrivedResponse.data;
                if (data != null) {
                    final OrderLateControl lateControl = data.lateControl;
                    if (lateControl != null) {
                        cacheLateControl(lateControl, requestOid);
                    }
                }
                // The late timer is shut down before the transition; proceedToNext then advances
                // only if this state has not already done so.
                cancelLateTimer();
                proceedToNext(null, "GetPassengerState");
            } else if (orderArrivedResponse.errno == 13059) {
                ServingUtil.handleOrderStatusError(this.controller.getContext(), orderArrivedResponse, requestOid);
            } else {
                ToastUtils.showShortInfo(orderArrivedResponse.errmsg);
            }
        } else {
            ToastUtils.showShortInfoRes(R.string.hh_main_driver_sdk_local_err_network);
        }
        hideLoading();
    }

    public void cacheLateControl(final OrderLateControl lateControl, String requestOid) {
        // Nothing is stored once the current order is gone, and the data is keyed by the requested
        // id rather than the current one.
        if (OrderCache.getInstance().getCurrentOrder() == null) {
            return;
        }
        OrderCache.getInstance().setLateControl(requestOid, lateControl);
    }

    public void validateOrderStatus(String requestOid) {
        final CommonNOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        if (order == null) {
            return;
        }
        // Example: a cached status of 1 for requestOid becomes 2, while a cached status of 3 is
        // left as it is.
        isOrderMismatch(requestOid, order.mOrderId, 2);
    }

    public void cancelLateTimer() {
        final ScheduledExecutorService lateExecutor = this.lateExecutor;
        if (lateExecutor != null) {
            LogFacade.getLogger().debug(this.TAG, "  cancel");
            LogFacade.getLogger().info("GetPassengerState ----> driverLate cancel");
            // shutdownNow interrupts a running task and drops queued ones; the field keeps the
            // executor, so a later call repeats the shutdown with no further effect.
            lateExecutor.shutdownNow();
        }
    }

    /**
     * On a transport failure, loading is hidden first; then the server message is toasted, or the
     * network error text if there is no response.
     */
    public void onArriveError(Object id, BaseNetResponse mode) {
        hideLoading();
        if (mode != null) {
            ToastUtils.showShortInfo(mode.errmsg);
        }
        else {
            ToastUtils.showShortInfoRes(R.string.hh_main_driver_sdk_local_err_network);
        }
    }
}
