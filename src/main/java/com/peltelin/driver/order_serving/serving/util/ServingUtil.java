/*
 * Manages the serving-mode lifecycle and the handling of bad order statuses. startServing sets the
 * static servingActive flag, pauses location reporting, saves the daemon flag and charging order
 * id, and schedules a city check. stopServiceIfNoOrder clears those preferences and the flag once
 * OrderCache holds no order. For a status error, the order is removed from OrderCache, a dialog
 * shows the server message, and dismissing it broadcasts the error. The remaining helpers show or
 * dismiss LoadingHelper dialogs and send local broadcasts.
 */
package com.peltelin.driver.order_serving.serving.util;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.CityInfoProvider;
import com.didi.sdk.business.api.LogFacade;
import com.didi.sdk.business.api.LoadingHelper;
import com.didi.sdk.business.core.locationreport.api.LocationReportBusinessService;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.tools.utils.ActivityUtils;
import com.peltelin.driver.R;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.other.recoverreport.RecoverReportManager;
import com.peltelin.driver.util.ToastUtils;
import com.peltelin.driver.util.HtmlTextUtils;

public final class ServingUtil {

    private ServingUtil() {
    }

    /**
     * An invalid activity gets no dialog; otherwise one primary confirm button, type 1, is shown.
     */
    public static void showMessageDialog(String message, Activity activity) {
        if (ActivityUtils.isActivityInvalid(activity)) {
            return;
        }

        LoadingHelper.getInstance().showDialog(activity,
                new DialogServiceProvider.DialogInfo.Builder()
                        .setMessage(message)
                        .setButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                                .setButtonType(1).setPrimary(true)
                                .setText(activity.getString(R.string.confirm)).build())
                        .build());
    }

    /**
     * Passed unchanged to showDialogWithTimeout by showDefaultDialog.
     */
    public static final int DEFAULT_TIMEOUT = 25;
    /**
     * Static state: set true by startServing and false by stopServiceIfNoOrder.
     */
    public static boolean servingActive = false;

    public static boolean isServingActive() {
        return servingActive;
    }

    public static void stopServiceIfNoOrder() {
        // Does nothing while OrderCache still has a first order; teardown happens only once it is
        // empty.
        if (OrderCache.getInstance().getFirstOrderId() == null) {
            ServingPreference.getInstance().putBoolean(ServingPreference.daemonServiceKey, false);
            ServingPreference.getInstance().setChargingOid(null);
            servingActive = false;
            CityInfoProvider.getInstance().scheduleCheck(1 * 1000);
        }
    }

    public static void handleOrderError(String oid) {
        broadcastOrderStatusError(oid);
    }

    // 错误订单处理
    public static void handleOrderStatusError(final Activity activity, BaseNetResponse error, String oid) {

        // An order id not in the cache ends handling with no dialog and no broadcast.
        final NOrderInfo orderItem = OrderCache.getInstance().getOrder(oid);
        if (orderItem == null) {
            return;
        }

        // Removed before the dialog is built, so the order is gone from the cache even if showing
        // the dialog fails.
        OrderCache.getInstance().removeOrder(orderItem.mOrderId, false);

        LogFacade.getInstance().info("order status error , cur=" + orderItem.mStatus);

        // If building or showing the dialog throws, a long toast with the server message replaces
        // it and the error is broadcast at once.
        try {
            // Captured from the same field checked in onResult, so the broadcast fires on
            // dismissal unless that order's id field was changed in the meantime; an empty saved
            // id also broadcasts.
            final String oidSave = orderItem.mOrderId;
            LoadingHelper.getInstance().showDialog(activity, new DialogServiceProvider.DialogInfo.Builder()
                    .setMessage(error.errmsg)
                    .setButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder().setButtonType(1)
                            .setPrimary(true)
                            .setText(activity.getString(R.string.hh_main_driver_sdk_i_know))
                            .build())
                    .build(),new DialogServiceProvider.DialogCallback<Object>(){

                @Override
                public void onResult(@Nullable String resultOid, @Nullable Object result, @Nullable String key) {
                    if (HtmlTextUtils.isEmpty(oidSave) || oidSave.equals(orderItem.mOrderId)) {
                        handleOrderError(orderItem.mOrderId);
                    }
                }
            });
        } catch (Exception e) {
            ToastUtils.showLongInfo(error.errmsg);
            broadcastOrderStatusError(orderItem.mOrderId);
        }
    }

    /**
     * 关闭订单，对外通知
     * @param orderId 订单ID
     */
    public static void notifyOrderChanged(String orderId) {
        // Null or empty ids send nothing.
        if (HtmlTextUtils.isEmpty(orderId)) {
            return;
        }
        LogFacade.getInstance().debug("OrderManager: notifyOrderChanged " + orderId);
        // Sent asynchronously, using the same extra key as broadcastOrderStatusError but a
        // different action.
        Intent intent = new Intent("action_order_status_delete");
        intent.putExtra("params_oid", orderId);
        LocalBroadcastManager.getInstance(HHDriverApplication.getInstance()).sendBroadcast(intent);
    }

    /**
     * A null activity is ignored; otherwise a timed dialog is shown with DEFAULT_TIMEOUT.
     */
    public static void showDefaultDialog(Activity activity) {
        if (activity != null) {
            LoadingHelper.getInstance().showDialogWithTimeout(activity,null,false,DEFAULT_TIMEOUT,null);
        }
    }

    /**
     * A null order still enters serving mode but leaves the saved charging order id unchanged.
     */
    public static void startServing(NOrderInfo orderItem) {
        servingActive = true;
        LocationReportBusinessService.getInstance().pauseReport();
        ServingPreference.getInstance().putBoolean(ServingPreference.daemonServiceKey, true);
        CityInfoProvider.getInstance().scheduleCheck(1 * 1000);
        if (orderItem != null) {
            String tmpStr = ">>>  status=" + orderItem.mStatus;
            LogFacade.getInstance().info(tmpStr);
            ServingPreference.getInstance().setChargingOid(orderItem.mOrderId);
        }
        RecoverReportManager.updateCacheByIntoCharge();
    }

    public static void broadcastOrderStatusError(String oid) {
        Intent intent = new Intent("action_order_status_error");
        intent.putExtra("params_oid", oid);
        // sendBroadcastSync runs receivers on the calling thread before returning.
        LocalBroadcastManager.getInstance(HHDriverApplication.getInstance()).sendBroadcastSync(intent);
    }

    public static void dismissAllDialogs() {
        LoadingHelper.getInstance().dismissAll();
    }

}
