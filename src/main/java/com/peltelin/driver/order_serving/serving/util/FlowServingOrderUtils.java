/*
 * Both entry points share one path; the Order overload forwards the order id and travel id with no
 * loading dialog and no callback. The detail request runs, and the dialog is closed on either
 * answer when it was asked for. A valid answer is added to OrderCache before OrderServingActivity
 * starts with the order id, so the page can read the order from the cache. Failures of any kind
 * reach the callback's onFail.
 */
package com.peltelin.driver.order_serving.serving.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.didi.sdk.business.api.LogFacade;
import com.didi.sdk.business.view.BaseRawActivity;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.order_serving.OrderServingActivity;
import com.peltelin.driver.order_serving.OrderServingClient;
import com.peltelin.driver.order_serving.serving.model.OrderDetailResponse;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

import orderdata.Order;
import servingapi.OrderFlowProvider;

/**
 * Takes an order into the serving flow: loads its detail from the server into the order cache and
 * opens the serving page on it.
 */
public final class FlowServingOrderUtils {

    private FlowServingOrderUtils() {
    }

    public static void flowServingOrder(Order order, @Nullable Bundle extras) {
        // A null order is ignored: no request is made.
        if (order != null) {
            flowServingOrder(order.getOrderId(), order.getTravelId(), false, extras, null);
        }
    }

    public static void flowServingOrder(final String oid, String travelId, final boolean showLoading,
                                        @Nullable final Bundle extras, @Nullable final OrderFlowProvider.Callback callback) {
        LogFacade.getLogger().info("FlowServingOrderUtils flow " + oid);
        Activity top = BaseRawActivity.getTopActivity();
        // The dialog needs a top activity; without one the request runs with no dialog, though
        // dismissAllDialogs is still called on the answer.
        if (showLoading && top != null) {
            ServingUtil.showDefaultDialog(top);
        }
        OrderServingClient.requestOrderDetail(oid, travelId, new NetRequestCallback<OrderDetailResponse>() {
            @Override
            public void onReceiveResponse(String id, OrderDetailResponse response) {
                if (showLoading) {
                    ServingUtil.dismissAllDialogs();
                }
                // Errno 0 with no data also counts as a failure.
                if (response == null || response.errno != 0 || response.data == null) {
                    fail(callback);
                    return;
                }
                // Cached before the page starts, so the serving controller finds the order when it
                // attaches.
                OrderCache.getInstance().addOrder(response.data);
                Context context = BaseRawActivity.getTopActivity();
                Intent intent = new Intent();
                // With no top activity the application context starts the page, and Android
                // requires FLAG_ACTIVITY_NEW_TASK for that.
                if (context == null) {
                    context = HHDriverApplication.getInstance();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                intent.setClass(context, OrderServingActivity.class);
                if (extras != null) {
                    // The extras go in first, so the PARAMS_OID put below replaces any value of
                    // the same key in them.
                    intent.putExtras(extras);
                }
                // The id comes from the answer, not from the oid that was requested.
                intent.putExtra(OrderServingActivity.PARAMS_OID, response.data.mOrderId);
                context.startActivity(intent);
                if (callback != null) {
                    // onSuccess is called after startActivity has returned.
                    callback.onSuccess();
                }
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse error) {
                if (showLoading) {
                    ServingUtil.dismissAllDialogs();
                }
                fail(callback);
            }
        });
    }

    private static void fail(@Nullable OrderFlowProvider.Callback callback) {
        if (callback != null) {
            callback.onFail();
        }
    }
}
