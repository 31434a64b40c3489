/*
 * Waiting-for-passenger state (status 2) that starts the charge for the current order. Entering
 * with a current order registers a local receiver for interrupt results and asks for a
 * drunk-report question shown on a card. onProcess, or an interrupt result naming the same order
 * id, sends the begin-charge request with loading shown. A successful reply either opens an
 * intercept page, or raises the cached status to 4, saves record info, starts serving and moves
 * the controller on; errors end in toasts. Exit drops the callback and unregisters the receiver.
 */
package com.peltelin.driver.order_serving.serving.statecontroller.impl.waitpassenger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.LogFacade;
import com.didi.sdk.business.api.RouteConfig;
import com.didi.sdk.business.api.RouteManager;
import com.didi.sdk.foundation.hybrid.module.BusinessModule;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.peltelin.driver.R;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.app.third.audiorecorder.AudioRecordServingCacheManager;
import com.peltelin.driver.order_serving.ServingOmegaUtil;
import com.peltelin.driver.order_serving.serving.component.drunkreport.DrunkReportHelper;
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportInfo;
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportResult;
import com.peltelin.driver.order_serving.serving.biz.RequestHttpBiz;
import com.peltelin.driver.order_serving.serving.biz.TravelBaseResponseListener;
import com.peltelin.driver.order_serving.serving.model.CommonNOrderInfo;
import com.peltelin.driver.order_serving.serving.model.NOrderBeginChargeResponse;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.servingcontroller.IStateController;
import com.peltelin.driver.order_serving.serving.statecontroller.impl.BaseState;
import com.peltelin.driver.order_serving.serving.util.ServingUtil;
import com.peltelin.driver.util.HtmlTextUtils;
import com.peltelin.driver.util.ToastUtils;
import com.peltelin.driver.util.TrackLogUtil;

public abstract class BaseWaitPassengerState extends BaseState {

    /**
     * Built when the receiver registers and cleared on unregister; the receiver forwards results
     * only while this is set.
     */
    public BusinessModule.InterruptResultListener callback;
    /**
     * Keeps the receiver from being registered twice, or unregistered when it was never added.
     */
    public boolean receiverRegistered;

    @Override
    public void onEnter(Bundle bundle) {
        // Without a current order nothing is set up, not even the base enter log, so onExit later
        // finds no receiver to remove.
        if (OrderCache.getInstance().getCurrentOrder() == null) {
            return;
        }
        super.onEnter(bundle);
        registerInterruptReceiver();
        requestWhenWaitPassenger();
    }

    /**
     * Asks for the drunk-report question of the order; an answer shows it on the page's drunk-report
     * card, whose click asks the driver for the answer.
     */
    public void requestWhenWaitPassenger() {
        // Relies on onEnter having checked that a current order exists; the id captured here is
        // used for both tracking and the report.
        final String orderId = OrderCache.getInstance().getCurrentOrder().mOrderId;
        DrunkReportHelper.Companion.requestWhenWaitPassenger(orderId,
                new DrunkReportHelper.RequestReportInfoCallback() {
                    @Override
                    public void onRequestSucceeded(DrunkReportInfo.Data info) {
                        TextView card = controller.getContext().findViewById(R.id.serving_drunk_report);
                        // A layout without the card skips showing the question.
                        if (card != null) {
                            card.setText(info.title);
                            card.setVisibility(View.VISIBLE);
                            ServingOmegaUtil.trackDrunkCardSwitch(orderId);
                            card.setOnClickListener(v -> {
                                ServingOmegaUtil.trackDrunkCardClick(orderId);
                                askDrunkReport(card, orderId, info);
                            });
                        }
                    }

                    @Override
                    public void onRequestFailed() {
                    }
                });
    }

    /**
     * The question with its answer buttons: yes (the confirming button, type 1) or no (the
     * cancelling one, type 2) is reported as the answer type; the result shows on the card for a
     * few seconds.
     */
    public void askDrunkReport(final TextView card, final String orderId, final DrunkReportInfo.Data info) {
        Context context = controller.getContext();
        DialogServiceProvider.DialogInfo dialog = new DialogServiceProvider.DialogInfo.Builder()
                .title(info.title)
                .addButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                        .text(context.getString(R.string.hh_serving_drunk_report_yes))
                        .setType(DialogServiceProvider.BUTTON_TYPE_CONFIRM).build())
                .addButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                        .text(context.getString(R.string.hh_serving_drunk_report_no))
                        .setType(DialogServiceProvider.BUTTON_TYPE_CANCEL).build())
                .build();
        ServingOmegaUtil.Companion.trackConfirmCardSwitch(orderId);
        DialogServiceProvider.show(context, dialog, (type, index, message) -> {
            // A NONE result is ignored, with no tracking and no report.
            if (type == DialogServiceProvider.BUTTON_TYPE_NONE) {
                return;
            }
            if (type == DialogServiceProvider.BUTTON_TYPE_CONFIRM) {
                ServingOmegaUtil.Companion.trackPasDrunkConfirmYes(orderId);
            } else {
                ServingOmegaUtil.Companion.trackPasDrunkConfirmNo(orderId);
            }
            // The button type itself, as text, is the answer sent along with the question id.
            DrunkReportHelper.Companion.report(orderId, info.questionId, String.valueOf(type), new DrunkReportHelper.ReportCallback() {
                @Override
                public void onReportSucceeded(DrunkReportResult.Data result) {
                    card.setText(result.resultText);
                    // The constant is scaled by 1000 into the milliseconds that postDelayed
                    // expects; a value of 3 would hide the card after 3000 ms.
                    card.postDelayed(() -> card.setVisibility(View.GONE),
                            DrunkReportHelper.REPORT_RESULT_SHOW_DURATION_IN_SECOND * 1000L);
                }

                @Override
                public void onReportFailed() {
                    ToastUtils.showShortInfoRes(R.string.hh_main_driver_sdk_local_err_network);
                }
            });
        });
    }

    @Override
    public void setController(IStateController controller) {
        super.setController(controller);
    }

    @Override
    public void onProcess(Bundle bundle) {
        if (OrderCache.getInstance().getCurrentOrder() == null) {
            return;
        }
        // Both onProcess and a matching interrupt result lead to sendBeginCharge, which shows
        // loading while the request runs.
        sendBeginCharge();
    }

    @Override
    public void onExit() {
        super.onExit();
        LogFacade.getLogger().debug(this.TAG, "WaitPassengerState === exit()");
        unregisterInterruptReceiver();
    }

    public final void registerInterruptReceiver() {
        if (this.receiverRegistered) {
            return;
        }
        // The callback is built before the flag is set and the receiver is added, so a broadcast
        // arriving right after registration already finds it; the controller must already be set.
        this.createOrderListener();
        this.receiverRegistered = true;
        final IntentFilter filter = new IntentFilter();
        filter.addAction("action_common_interrupt_result_callback1");
        LocalBroadcastManager.getInstance(this.controller.getContext()).registerReceiver(this.interruptReceiver, filter);
    }

    public final void unregisterInterruptReceiver() {
        if (!this.receiverRegistered) {
            return;
        }
        // With the callback cleared, any broadcast that still reaches the receiver is ignored.
        this.callback = null;
        this.receiverRegistered = false;
        LocalBroadcastManager.getInstance(this.controller.getContext()).unregisterReceiver(this.interruptReceiver);
    }

    public final void createOrderListener() {
        final NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        this.callback = new BusinessModule.InterruptResultListener() {
            // The order id is fixed when the listener is built, so results naming another order id
            // do not start charging.
            public final String requestOid = (order != null) ? order.mOrderId : null;

            @Override
            public void onResult(final int apiType, final String orderId, final String verifyCode) {
                // The run-success broadcast goes out for every result, whether or not the order id
                // matches.
                BusinessModule.sendRunSuccessBroadcast(true, null);
                if (HtmlTextUtils.isSameString(this.requestOid, orderId)) {
                    BaseWaitPassengerState.this.sendBeginCharge();
                }
            }
        };
    }

    @Override
    public int getStatus() {
        return 2;
    }

    public void sendBeginCharge() {
        final NOrderInfo currentOrder = OrderCache.getInstance().getCurrentOrder();
        // Both a current order and a non-empty id are needed; otherwise only an info log is
        // written and no loading is shown.
        if (currentOrder != null && !HtmlTextUtils.isEmptyString(currentOrder.mOrderId)) {
            LogFacade.getLogger().info("click startoff, try to send beginCharge");
            this.showLoading();
            final Intent intent = new Intent("action_order_status_pre_changed");
            LocalBroadcastManager.getInstance(HHDriverApplication.getInstance()).sendBroadcast(intent);
            // The callback is bound to the id sent now, so the reply is checked against the order
            // it was made for, even if the current order changes meanwhile.
            new RequestHttpBiz().requestBeginCharge(currentOrder, this.createBeginChargeCallback(currentOrder.mOrderId));
            return;
        }
        LogFacade.getLogger().info("Error , try to send beginCharge mOrder = null ");
    }


    public BroadcastReceiver interruptReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            final String action = intent.getAction();
            action.hashCode();
            if (action.equals("action_common_interrupt_result_callback1")) {
                if (BaseWaitPassengerState.this.callback != null) {
                    // Missing extras arrive as 0 for the scene and as null for the id and message.
                    BaseWaitPassengerState.this.callback.onResult(intent.getIntExtra("params_scene", 0), intent.getStringExtra("params_oid"), intent.getStringExtra("params_msg"));
                }
            }
        }
    };

    /**
     * The audio recording cache is cleared even when the reply carries no record info.
     */
    public void saveRecordInfo(NOrderBeginChargeResponse response, String requestOid) {
        this.checkOrderMismatch(requestOid);
        AudioRecordServingCacheManager.instance.clearCache();
        if (response != null && response.data != null && response.data.recordInfo != null) {
            OrderCache.getInstance().setRecordInfo(requestOid, response.data.recordInfo);
        }
    }

    public void checkOrderMismatch(String requestOid) {
        final CommonNOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        if (order == null) {
            return;
        }
        // Example: requestOid A at cached status 2 while the current order is B raises A to 4 and,
        // since the ids differ, logs the warning. With A already at 4, the warning is logged and
        // the cache is left alone.
        if (this.isOrderMismatch(requestOid, order.mOrderId, 4)) {
            LogFacade.getLogger().warn(this.TAG, "handleChargeResponse isInvalidStatusOrOrder：requestOid = " + requestOid + "，currentOid = " + order.mOrderId);
        }

    }


    /**
     * Loading is hidden before the toast; an empty message falls back to the default start-charge
     * text in showChargeError.
     */
    public void showErrorMessage(final String msg) {
        this.hideLoading();
        this.showChargeError(msg);
    }

    public NetRequestCallback<NOrderBeginChargeResponse> createBeginChargeCallback(final String orderId) {
        return new TravelBaseResponseListener<NOrderBeginChargeResponse>() {
            @Override
            public void onReceiveResponse(final String id, final NOrderBeginChargeResponse mode) {
                BaseWaitPassengerState.this.handleChargeResponse(mode, orderId);
                TrackLogUtil.logTechServingReqResp("dBeginCharge", orderId, (mode != null) ? mode.errno : -10000);
            }

            @Override
            public void onReceiveError(final String id, final BaseNetResponse baseNetResponse) {
                BaseWaitPassengerState.this.showResponseError(baseNetResponse);
                TrackLogUtil.logTechServingReqResp("dBeginCharge", orderId, (baseNetResponse != null) ? baseNetResponse.errno : -10000);
            }
        };
    }


    /**
     * Branch order: errno 0 with no current order returns at once. errno 0 with an intercept url
     * opens that page instead of advancing. errno 0 otherwise stores record info, starts serving
     * and advances. 13059 goes to the shared status handler. Another errno toasts only when it
     * carries a message, and a null reply toasts the default charge error.
     */
    public final void handleChargeResponse(final NOrderBeginChargeResponse mode, final String requestOid) {
        final CommonNOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        String orderId;
        if (order != null) {
            orderId = order.mOrderId;
        } else {
            orderId = null;
        }
        if (mode != null) {
            if (mode.errno == 0) {
                if (order == null) {
                    return;
                }
                if (mode.data != null && !HtmlTextUtils.isEmptyString(mode.data.intercept_url)) {
                    this.openInterceptUrl(this.controller.getContext(), mode.data.intercept_url, orderId);
                    this.hideLoading();
                    return;
                }

                saveRecordInfo(mode, requestOid);
                ServingUtil.startServing(OrderCache.getInstance().getCurrentOrder());
                // A duplicate successful reply still runs the steps above but cannot advance
                // again, because processed is already set.
                this.proceedToNext(null, "BaseWaitPassengerState");

            } else if (mode.errno == 13059) {
                ServingUtil.handleOrderStatusError(this.controller.getContext(), mode, requestOid);
            } else if (!HtmlTextUtils.isEmptyString(mode.errmsg)) {
                this.showErrorMessage(mode.errmsg);
            }
        }
        else {
            this.showChargeError(null);
        }

        // Reached by every branch except the two early returns; the intercept branch hides the
        // loading itself before returning.
        this.hideLoading();
    }

    public void showChargeError(final String msg) {
        ToastUtils.showShortInfo(HtmlTextUtils.isEmptyString(msg) ? HtmlTextUtils.getStringById(HHDriverApplication.getInstance(), R.string.hh_main_driver_sdk_start_charge_error) : msg);
    }

    public void openInterceptUrl(final Context context, final String url, final String orderId) {
        // The page gets the order as the query oid=<orderId>, for example oid=123 for order 123,
        // and the page visit is tracked afterwards.
        RouteManager.getInstance().openRoute(context, url, new RouteConfig.Options.Builder().setQuery("oid=" + orderId).setType(1).setEnabled(true).build());
        ServingOmegaUtil.trackVerifyCodePage(orderId);
    }


    /**
     * Errors with no message show the default start-charge error text; the loading dialog is hidden.
     */
    public final void showResponseError(final BaseNetResponse baseNetResponse) {
        if (baseNetResponse != null && !HtmlTextUtils.isEmptyString(baseNetResponse.errmsg)) {
            this.showErrorMessage(baseNetResponse.errmsg);
        } else {
            this.showErrorMessage(null);
        }
    }
}
