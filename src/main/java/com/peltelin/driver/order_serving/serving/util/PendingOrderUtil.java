/*
 * Checks the server for an order that is still running and resumes serving it. checkPendingOrder
 * asks for the running order. On a network error it retries through the shared retry manager, and
 * once retries run out it refreshes voice records and reports an error. On a good response with an
 * order id, it stores pendingOrderId, fetches the full order through OrderFacade and hands it to
 * the serving service's flow provider. Results reach the optional callback and a local broadcast:
 * 1 means found, 0 none, -1 error. All state is static and shared by every caller.
 */
package com.peltelin.driver.order_serving.serving.util;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.LogFacade;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.app.third.audiorecorder.AudioRecordServingCacheManager;
import com.peltelin.driver.order_serving.serving.biz.RequestHttpBiz;
import com.peltelin.driver.order_serving.serving.model.NCheckVoiceRecordResponse;
import com.peltelin.driver.order_serving.serving.model.NRunningOrderResponse;
import com.peltelin.driver.util.HtmlTextUtils;

import ordermodel.OrderItem;

import orderservice.OrderCallbacks;
import orderservice.OrderFacade;
import serviceloader.ServiceLoader;
import servingapi.OrderServingService;

public final class PendingOrderUtil {
    public final static String TAG = "PendingOrderUtil";

    /**
     * True from the start of a check until it ends. When an order is found it stays true until the
     * order fetch in recoverRunningOrder succeeds or fails.
     */
    public static boolean checkingPending = false;
    /**
     * The unfinished order a check found; a failed check keeps it, a check that finds none clears
     * it.
     */
    public static String pendingOrderId;
    /**
     * Static, so retries are counted across all checks; each retry is recorded before the request
     * is sent again.
     */
    public static final ReqRetryManager retryManager = new ReqRetryManager(
            "hhdriver_running_order_recover_retry", "retry_times");


    private PendingOrderUtil() {
    }

    /**
     * Each check ends in at most one callback: onOrderFound, onNoOrder or onError. Retries reuse
     * the same callback, so the caller hears nothing until the final attempt ends.
     */
    public static void checkPendingOrder(@Nullable final PendingOrderCheckCallback checkCallback) {
        checkingPending = true;
        LogFacade.getInstance().info(TAG, "checkPendingOrder");
        RequestHttpBiz biz = new RequestHttpBiz();
        biz.requestRunningOrder(new NetRequestCallback<NRunningOrderResponse>() {
            @Override
            public void onReceiveError(String id, BaseNetResponse error) {
                // Only transport errors are retried; a response with a nonzero errno fails at
                // once.
                if (getRetryManager().canRetry()) {
                    getRetryManager().recordRetry();
                    LogFacade.getInstance().info(TAG, "checkPendingOrder retry start");
                    checkPendingOrder(checkCallback);
                } else {
                    LogFacade.getInstance().info(TAG, "checkPendingOrder retry finish");
                    // Voice records are refreshed only on this exhausted-retries path, not after a
                    // successful response.
                    recoverVoiceRecords();
                    setCheckingPending(false);
                    if (checkCallback != null) {
                        checkCallback.onError();
                    }
                    reportResult(-1);
                }
            }

            @Override
            public void onReceiveResponse(String id, NRunningOrderResponse response) {
                // errno 0 with a non-empty oid counts as found. errno 0 with no data or an empty
                // oid counts as no order. A null response or nonzero errno counts as an error,
                // which keeps pendingOrderId.
                if (response != null && response.errno == 0) {
                    if (response.mData != null && !HtmlTextUtils.isEmpty(response.mData.oid)) {
                        // Runs before the callback, so pendingOrderId is already set when
                        // onOrderFound runs; checkingPending is left true for the fetch to clear.
                        recoverOrder(response.mData.oid, response.mData.travelId);
                        if (checkCallback != null) {
                            checkCallback.onOrderFound(response.mData.oid);
                        }
                        PendingOrderUtil.reportResult(1);
                        return;
                    }
                    setCheckingPending(false);
                    clearPendingOrder();

                    if (checkCallback != null) {
                        checkCallback.onNoOrder();
                    }
                    PendingOrderUtil.reportResult(0);
                    return;
                }
                setCheckingPending(false);
                if (checkCallback != null) {
                    checkCallback.onError();
                }
                PendingOrderUtil.reportResult(-1);
            }
        });

    }

    /**
     * Only broadcasts; result is 1, 0 or -1 as chosen in checkPendingOrder.
     */
    public static void reportResult(int result) {
        broadcastRunningOrderResult(result);
    }

    public static ReqRetryManager getRetryManager() {
        return retryManager;
    }

    /**
     * Passes a non-empty order list to the audio record cache; errors, failed errno, and empty or
     * missing lists leave the cache untouched.
     */
    public static void recoverVoiceRecords() {
        RequestHttpBiz biz = new RequestHttpBiz();
        biz.requestVoiceRecords(new NetRequestCallback<NCheckVoiceRecordResponse>() {
            @Override
            public void onReceiveError(@Nullable String id, BaseNetResponse error) {
            }

            @Override
            public void onReceiveResponse(@Nullable String id, NCheckVoiceRecordResponse response) {
                if (null != response && response.errno == 0 && null != response.data &&
                        null != response.data.orderList && !response.data.orderList.isEmpty()) {

                    AudioRecordServingCacheManager.INSTANCE.updateRecordOrders(response.data.orderList);
                }
            }
        });
    }

    // 校验行程单是否在进行中 , 进行恢复操作
    public static void recoverRunningOrder(final String oid, String travelId) {
        // An empty oid only ends the checking state; nothing is fetched, and pendingOrderId is not
        // touched here.
        if (HtmlTextUtils.isEmpty(oid)) {
            checkingPending = false;
        } else {
            OrderFacade.getInstance().getOrderManager().fetchOrder(oid, travelId, true, new OrderCallbacks.Listener() {
                @Override
                public void onSuccess(OrderItem orderItem) {
                    setCheckingPending(false);
                    // Still running: the serving service takes it into the order cache and resumes
                    // its serving page.
                    ServiceLoader.load(OrderServingService.class).get().getOrderFlowProvider()
                            .flowServingOrder(orderItem.oid, orderItem.travelId);
                }

                @Override
                public void onFailure() {
                    setCheckingPending(false);
                }
            });
        }
    }

    /**
     * Uses asynchronous sendBroadcast, so receivers run later on the main thread and read the int
     * extra under the same key.
     */
    public static void broadcastRunningOrderResult(int result) {
        Intent intent = new Intent("action_running_order_result");
        intent.putExtra("param_running_order_result", result);
        LocalBroadcastManager.getInstance(HHDriverApplication.getInstance().getApplicationContext()).sendBroadcast(intent);
    }

    public static void setCheckingPending(boolean checking) {
        PendingOrderUtil.checkingPending = checking;
    }

    public static boolean isCheckingPending() {
        return checkingPending;
    }

    /**
     * Sets pendingOrderId even for an empty oid, in which case hasPendingOrder still reports
     * false.
     */
    public static void recoverOrder(String oid, String travelId) {
        pendingOrderId = oid;
        recoverRunningOrder(oid, travelId);
    }

    /**
     * Both null and empty ids count as no pending order.
     */
    public static boolean hasPendingOrder() {
        return !HtmlTextUtils.isEmpty(pendingOrderId);
    }

    public static void clearPendingOrder() {
        pendingOrderId = null;
    }

    /**
     * One method is called per completed check, matching the broadcast values 1, 0 and -1.
     */
    public interface PendingOrderCheckCallback {

        void onOrderFound(@NonNull String orderId);

        void onNoOrder();

        void onError();
    }
}
