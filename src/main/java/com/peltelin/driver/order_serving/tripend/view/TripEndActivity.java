/*
 * Shows one finished order and the trip it belongs to, and lets the driver act on it from a bottom
 * bar. onCreate reads the order and trip ids, then fetchTripInfo asks for the trip detail,
 * showTripInfo lists its orders and picks the finished order's operations, and showOperations
 * turns the first two into buttons. A click goes through onOperationClick, which may show an alert
 * dialog first. goOn then either posts to the operation's url and fetches the trip again, or opens
 * the url. The right button's countdown lives in countdownOperation, countdownLeft and the
 * main-thread handler, and every path that shows, pauses or resumes it first removes the pending
 * tick.
 */
package com.peltelin.driver.order_serving.tripend.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo;
import com.didi.sdk.business.api.RouteManager;
import com.didi.sdk.business.api.ToastHelper2;
import com.didi.sdk.business.core.carstatus.InterceptViewActionListener;
import com.didi.sdk.business.view.BaseRawActivity;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.foundation.net.core.NetRequestType;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.traveldetail.data.IPageType;
import com.peltelin.driver.order_serving.traveldetail.model.NTripInfoResponse;
import com.peltelin.driver.order_serving.traveldetail.model.TripInfoModel;
import com.peltelin.driver.order_serving.tripend.widget.BottomButtonsView;

import java.util.List;

import rk.TravelRepository;
import tts.TtsHelper;

/**
 * The page after a finished order: names the order, shows the orders of its trip as the backend
 * tells them (dGetTravelDetail) and the finished order's operations as its bottom buttons (the
 * first two: with two, left and right; with one, right; with none the bar is hidden), and closes
 * when asked to ("action_finish_trip_end_page").
 * <p>
 * A disabled operation shows its disabled title and a click only shows that hint; on the right,
 * its countdown_left_time counts down once a second and at zero it is enabled with its title. An
 * operation with an alert shows it (hook_info, else msg with its buttons) and speaks its tts; the
 * countdown pauses meanwhile. Confirming goes on with the operation at the alert's submit_url,
 * else its url; cancelling goes through InterceptViewActionListener, whose broadcast
 * ("action_finish_trip_end_page_resume_countdown") resumes the countdown. Going on calls the
 * interface at the url for the IPageType group (9, 10, 16, 20, 21), then shows the trip anew;
 * any other type (6: a web page) opens the url.
 */
public class TripEndActivity extends BaseRawActivity {

    /**
     * Intent extra keys written by start(); onCreate reads back the order and trip ids.
     */
    public static final String PARAMS_SCENE = "params_scene";
    public static final String PARAMS_OID = "params_oid";
    public static final String PARAMS_TRAVEL_ID = "params_travel_id";

    /**
     * Bound to the main looper, so countdownTick runs on the UI thread and may touch the buttons
     * directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String oid;
    private String travelId;
    private BottomButtonsView buttons;
    /** The right operation while it counts down, and the seconds it has left. */
    private NTripInfoResponse.Operation countdownOperation;
    /**
     * Meaningful only while countdownOperation is non-null; each tick lowers it by one.
     */
    private int countdownLeft;

    /**
     * A non-Activity context, such as the application or a service, has no task to join, so the
     * new-task flag is added; without it startActivity from such a context throws.
     */
    public static void start(Context context, int scene, String orderId, String travelId) {
        Intent intent = new Intent(context, TripEndActivity.class);
        intent.putExtra(PARAMS_SCENE, scene);
        intent.putExtra(PARAMS_OID, orderId);
        intent.putExtra(PARAMS_TRAVEL_ID, travelId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hh_trip_end_activity);
        oid = getIntent().getStringExtra(PARAMS_OID);
        travelId = getIntent().getStringExtra(PARAMS_TRAVEL_ID);
        TextView orderView = findViewById(R.id.trip_end_order);
        orderView.setText(getString(R.string.hh_trip_end_order, oid));
        buttons = findViewById(R.id.trip_end_buttons);
        // Style 0, the same as for an order with no operations, keeps the bar empty until the trip
        // detail arrives.
        buttons.setStyle(0);
        fetchTripInfo();
        // The receivers live from onCreate to onDestroy, so a finish or resume broadcast is acted
        // on even while the page is in the background.
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, new IntentFilter("action_finish_trip_end_page"));
        LocalBroadcastManager.getInstance(this).registerReceiver(resumeReceiver,
                new IntentFilter("action_finish_trip_end_page_resume_countdown"));
    }

    private void fetchTripInfo() {
        // Each call makes a fresh request; a response replaces the whole list and button bar, and
        // an error leaves the page as it was.
        new TravelRepository().fetchTravelDetail(travelId, oid, new NetRequestCallback<NTripInfoResponse>() {
            @Override
            public void onReceiveResponse(String id, NTripInfoResponse response) {
                showTripInfo(new TripInfoModel(response));
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse response) {
            }
        });
    }

    /** One line for each order of the trip: id, from and to; the finished order's operations as the buttons. */
    private void showTripInfo(TripInfoModel model) {
        NTripInfoResponse.TravelDetail detail = model.getTravelDetail();
        // Without a detail or order list nothing changes, so the buttons and any running countdown
        // from the last response stay.
        if (detail == null || detail.order_list == null) {
            return;
        }
        StringBuilder lines = new StringBuilder();
        List<NTripInfoResponse.Operation> operations = null;
        for (NTripInfoResponse.OrderInfo order : detail.order_list) {
            // The finished order is matched by id; if it is missing, operations stays null and the
            // bar is hidden, and if the id appears twice the later order wins.
            if (oid != null && oid.equals(order.getOrderId())) {
                operations = order.operations;
            }
            // An order without order_detail gets no line but can still supply the operations.
            if (order.order_detail != null) {
                lines.append(getString(R.string.hh_serving_order_info, order.getOrderId(),
                        order.order_detail.from, order.order_detail.to)).append('\n');
            }
        }
        TextView infoView = findViewById(R.id.trip_end_info);
        infoView.setText(lines);
        showOperations(operations);
    }

    private void showOperations(List<NTripInfoResponse.Operation> operations) {
        // Clears the previous countdown first, so a refresh after goOn never leaves two ticks
        // posted or a stale operation counting.
        handler.removeCallbacks(countdownTick);
        countdownOperation = null;
        buttons.hideRightTimeButton();
        // Only the first two operations are used: with three, count is 2 and the third is ignored.
        int count = operations == null ? 0 : Math.min(operations.size(), 2);
        if (count == 2) {
            NTripInfoResponse.Operation left = operations.get(0);
            buttons.setLeftButton(left.disabled ? left.disabledTips : left.title, v -> onOperationClick(left));
        }
        if (count > 0) {
            // count - 1 puts the single operation of a one-item list on the right, and the second
            // of two on the right.
            NTripInfoResponse.Operation right = operations.get(count - 1);
            buttons.setRightButton(right.disabled ? right.disabledTips : right.title, v -> onOperationClick(right));
            // A disabled operation with no positive countdown stays disabled until the next
            // refresh.
            if (right.disabled && right.countdownLeftTime > 0) {
                countdownOperation = right;
                countdownLeft = right.countdownLeftTime;
                buttons.setTimeRightBtn(getString(R.string.hh_trip_end_countdown, countdownLeft));
                // Example: countdown_left_time 3 shows 3 at once, then 2 and 1 on the first two
                // ticks; the third tick reaches 0 and enables it, three seconds after it was
                // shown.
                handler.postDelayed(countdownTick, 1000);
            }
        }
        buttons.setStyle(count == 2 ? BottomButtonsView.Style.FLAG_LEFT_BUTTON | BottomButtonsView.Style.FLAG_RIGHT_BUTTON
                : count == 1 ? BottomButtonsView.Style.FLAG_RIGHT_BUTTON : 0);
    }

    private final Runnable countdownTick = new Runnable() {
        @Override
        public void run() {
            // Decrements before the check, so the label never shows 0.
            countdownLeft--;
            if (countdownLeft > 0) {
                buttons.setTimeRightBtn(getString(R.string.hh_trip_end_countdown, countdownLeft));
                handler.postDelayed(this, 1000);
                return;
            }
            NTripInfoResponse.Operation operation = countdownOperation;
            countdownOperation = null;
            // Clears disabled on the operation object itself, which the click lambdas share, so
            // clicks now pass the disabled check.
            operation.disabled = false;
            buttons.hideRightTimeButton();
            buttons.setRightButton(operation.title, v -> onOperationClick(operation));
        }
    };

    /**
     * Removes any pending tick before posting, so a resume while already counting cannot double
     * the rate; counting continues from countdownLeft rather than restarting.
     */
    private void resumeCountdown() {
        handler.removeCallbacks(countdownTick);
        if (countdownOperation != null) {
            handler.postDelayed(countdownTick, 1000);
        }
    }

    private void onOperationClick(NTripInfoResponse.Operation operation) {
        // Also the path for an operation still counting down, since it stays disabled until the
        // last tick enables it.
        if (operation.disabled) {
            ToastHelper2.getInstance().showToast(operation.disabledTips);
            return;
        }
        if (!operation.hasAlert()) {
            goOn(operation, operation.url);
            return;
        }
        NTripInfoResponse.OperationAlert alert = operation.alert;
        // Pauses the countdown while the alert is up; countdownLeft keeps its value for
        // resumeCountdown.
        handler.removeCallbacks(countdownTick);
        TtsHelper.playInternal(alert.tts);
        // A hook_info dialog is shown as given; otherwise one is built from msg with a confirm and
        // a cancel button.
        DialogInfo info = alert.hook_info != null ? alert.hook_info : new DialogInfo.Builder().content(alert.msg)
                .addButton(new DialogInfo.DialogButtonInfo.Builder().text(alert.btn_submit)
                        .setType(DialogServiceProvider.BUTTON_TYPE_CONFIRM).build())
                .addButton(new DialogInfo.DialogButtonInfo.Builder().text(alert.btn_cancel)
                        .setType(DialogServiceProvider.BUTTON_TYPE_CANCEL).build())
                .build();
        DialogServiceProvider.show(this, info, (type, index, message) -> {
            // Any button type other than confirm takes the cancel path.
            if (type == DialogServiceProvider.BUTTON_TYPE_CONFIRM) {
                resumeCountdown();
                // A null or empty submit_url falls back to the operation's own url.
                goOn(operation, TextUtils.isEmpty(alert.submit_url) ? operation.url : alert.submit_url);
            } else {
                // The page itself passes only the cancel type, index 0 and no message; the
                // countdown stays paused until resumeCountdown runs, as resumeReceiver does on its
                // broadcast.
                new InterceptViewActionListener().onAction(DialogServiceProvider.BUTTON_TYPE_CANCEL, 0, null);
            }
        });
    }

    /** Calls the interface at the url for the IPageType group, then shows the trip anew; else opens the url. */
    private void goOn(NTripInfoResponse.Operation operation, String url) {
        // page_type picks the path: the listed group posts to the url, and every other value opens
        // it.
        switch (operation.page_type) {
            case IPageType.PAGE_TYPE_9:
            case IPageType.PAGE_TYPE_10:
            case IPageType.PAGE_TYPE_16:
            case IPageType.PAGE_TYPE_20:
            case IPageType.PAGE_TYPE_21:
                // The url serves as the whole host of a bare POST, with the callback asked for on
                // the main thread.
                NetParam param = new NetParam.Builder()
                        .setHost(url)
                        .setRequestType(NetRequestType.POST)
                        .setThreadType(ThreadType.MAIN)
                        .build();
                NetRequestManager.getInstance().request(param, new NetRequestCallback<BaseNetResponse>() {
                    @Override
                    public void onReceiveResponse(String id, BaseNetResponse response) {
                        // The refresh rebuilds the buttons from the new operations, which also
                        // resets the countdown.
                        fetchTripInfo();
                    }

                    @Override
                    public void onReceiveError(String id, BaseNetResponse response) {
                    }
                });
                break;
            default:
                // Any other page type, such as 6, hands the url to RouteManager with this activity
                // as the context.
                RouteManager.getInstance().open(this, url);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops a pending tick so it cannot run against a destroyed page.
        handler.removeCallbacks(countdownTick);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(resumeReceiver);
        super.onDestroy();
    }

    private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    private final BroadcastReceiver resumeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            resumeCountdown();
        }
    };
}
