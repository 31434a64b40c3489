/*
 * Turns internal order broadcasts and online-state callbacks into two outgoing actions whose names
 * are scoped by the app's package name. Order events carry an order id and a numeric order state,
 * user events carry 1 or 0 for online state, and every outgoing intent also carries the phone.
 * Loading the class registers one instance as an online-state listener. register adds a separate
 * instance as a local receiver for six order actions. onReceive maps each action to a builder, and
 * every result, whether from a builder or a callback, goes through sendStatusBroadcast, which
 * drops null intents.
 */
package com.peltelin.driver.order_serving;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.BusinessEnv;
import com.didi.sdk.business.api.LogFacade;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.app.third.audiorecorder.AudioRecordServingCacheManager;

public class StatusBroadcaster extends BroadcastReceiver implements
        OnlineStateBusinessServiceProvider.OnlineStateListener {
    static {
        // This listener instance is separate from any receiver instances created by
        // registerLocalReceiver.
        OnlineStateBusinessService.getInstance().addOnlineStateListener(new StatusBroadcaster());
    }

    /**
     * Example: package "com.x" gives "com.x.action.DRIVER_USER_STATE_CHANGED". The application
     * instance must already exist when this class initialises.
     */
    public static final String USER_STATE_ACTION = HHDriverApplication.getInstance().getPackageName() + ".action.DRIVER_USER_STATE_CHANGED";
    public static final String ORDER_STATE_ACTION = HHDriverApplication.getInstance().getPackageName() + ".action.DRIVER_ORDER_STATE_CHANGED";

    public static final String KEY_PHONE = "phone";
    public static final String KEY_USER_STATE = "user_state";
    public static final String KEY_ORDER_STATE = "order_state";
    public static final String KEY_ORDER_ID = "order_id";

    /**
     * Sent as the order state for status errors and used as the fallback whenever a state extra is
     * missing.
     */
    public static final int DEFAULT_STATUS = -1;

    public static void register(Context context) {
        registerLocalReceiver(context);
    }

    public static void registerLocalReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_order_finish_success");
        intentFilter.addAction("action_order_status_changed");
        intentFilter.addAction("action_order_canceled_by_driver");
        intentFilter.addAction("action_order_cancel_by_passenger");
        intentFilter.addAction("action_order_status_error");
        intentFilter.addAction("action_order_grab_success");
        // Each call registers a new instance, so calling it again adds another receiver for the
        // same actions.
        LocalBroadcastManager.getInstance(context).registerReceiver(new StatusBroadcaster(), intentFilter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }
        Intent toSend = null;
        // "action_order_grab_success" has no case, so it, like any unmatched action, leaves toSend
        // null and nothing is sent.
        switch (action) {
            case "action_order_status_error":
                toSend = buildOrderStatusErrorIntent(intent);
                break;
            case "action_order_status_changed":
                toSend = buildOrderStatusChangedIntent(intent);
                break;
            case "action_order_canceled_by_driver":
            case "action_order_cancel_by_passenger":
                toSend = buildOrderCanceledIntent(intent);
                break;
            case "action_order_finish_success":
                toSend = buildOrderFinishedIntent(intent);
                break;
        }
        sendStatusBroadcast(toSend);
    }

    public final Intent buildOrderStatusErrorIntent(Intent intent) {
        Intent toSend = new Intent(ORDER_STATE_ACTION);
        toSend.putExtra(KEY_ORDER_ID, intent.getStringExtra("params_oid"));
        toSend.putExtra(KEY_ORDER_STATE, DEFAULT_STATUS);
        return toSend;
    }

    public final Intent buildOrderStatusChangedIntent(Intent intent) {
        // Returns null, so nothing is sent, when the bundle is missing or its order id is empty. A
        // missing status becomes -1.
        Bundle bundle = intent.getBundleExtra("parameter_status_changed_bundle");
        if (bundle == null) {
            return null;
        }
        String oid = bundle.getString("parameter_order_change_oid", null);
        int orderStatus = bundle.getInt("parameter_order_change_status", DEFAULT_STATUS);

        if (TextUtils.isEmpty(oid)) {
            return null;
        }
        // Only reached once the order id is known to be non-empty, so invalid bundles never notify
        // the recorder cache.
        AudioRecordServingCacheManager.INSTANCE.onServingEvent("type_order_status_change");
        Intent toSend = new Intent(ORDER_STATE_ACTION);
        toSend.putExtra(KEY_ORDER_ID, oid);
        toSend.putExtra(KEY_ORDER_STATE, orderStatus);
        return toSend;
    }

    public final Intent buildOrderCanceledIntent(Intent intent) {
        Intent toSend = new Intent(ORDER_STATE_ACTION);
        toSend.putExtra(KEY_ORDER_ID, intent.getStringExtra("params_oid"));
        // Both cancel actions map here with the fixed state 7, so receivers cannot tell a driver
        // cancel from a passenger cancel.
        toSend.putExtra(KEY_ORDER_STATE, 7);
        return toSend;
    }

    public final Intent buildOrderFinishedIntent(Intent intent) {
        Intent toSend = new Intent(ORDER_STATE_ACTION);
        toSend.putExtra(KEY_ORDER_ID, intent.getStringExtra("params_oid"));
        // A successful finish is always reported with the fixed state 5.
        toSend.putExtra(KEY_ORDER_STATE, 5);
        return toSend;
    }

    @Override
    public void onStartOff(boolean b, @Nullable Bundle bundle) {
        // Both off-line callbacks ignore their arguments and send the current isOnline value, so
        // the state reported is whatever holds at the moment the callback runs.
        sendStatusBroadcast(buildUserStateChangedIntent());
    }

    @Override
    public void onEndOff(boolean b, @Nullable Bundle bundle) {
        sendStatusBroadcast(buildUserStateChangedIntent());
    }

    public final Intent buildUserStateChangedIntent() {
        Intent intent = new Intent(USER_STATE_ACTION);
        intent.putExtra(KEY_USER_STATE, OnlineStateBusinessService.getInstance().isOnline() ? 1 : 0);
        return intent;
    }

    public final void logStatusBroadcast(Intent intent) {
        String action = intent.getAction();
        String phone = intent.getStringExtra(KEY_PHONE);
        int userStatus = intent.getIntExtra(KEY_USER_STATE, DEFAULT_STATUS);
        int orderStatus = intent.getIntExtra(KEY_ORDER_STATE, DEFAULT_STATUS);
        String oid = intent.getStringExtra(KEY_ORDER_ID);
        // User-state intents log only userStatus, while every other action logs orderStatus and
        // oid, e.g. " , orderStatus = 7 , oid = 123".
        String result = "StatusBroadcaster action =" + action + " ,phone = " + phone +
                (USER_STATE_ACTION.equalsIgnoreCase(action) ? " ,userStatus = " + userStatus :
                        (" , orderStatus = " + orderStatus + " , oid = " + oid));
        LogFacade.l().log(result);
    }

    public final void sendStatusBroadcast(Intent intent) {
        if (intent == null) {
            return;
        }
        intent.putExtra(KEY_PHONE, BusinessEnv.getInstance().getPhone());
        // sendBroadcastSync runs the matching receivers on this thread before returning, so the
        // log line is written only after delivery has finished.
        LocalBroadcastManager.getInstance(HHDriverApplication.getInstance()).sendBroadcastSync(intent);
        logStatusBroadcast(intent);
    }
}
