/*
 * Controller for a single order that registers pick-up (1), wait (2) and send (4), so goNextState
 * steps 1, 2, 4 and then stops. After the base class enters the first state, it starts serving for
 * the order and listens to local broadcasts. A bottom click goes to the current state's onProcess.
 * A driver cancel, a passenger cancel or a status error naming the served order ends the session.
 * The receiver is registered in startServing and unregistered through exitServing.
 */
package com.peltelin.driver.order_serving.serving.servingcontroller.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.LogFacade;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.statecontroller.IState;
import com.peltelin.driver.order_serving.serving.statecontroller.impl.GetPassengerState;
import com.peltelin.driver.order_serving.serving.statecontroller.impl.SendPassengerState;
import com.peltelin.driver.order_serving.serving.statecontroller.impl.waitpassenger.NormalWaitPassengerState;
import com.peltelin.driver.order_serving.serving.util.ServingUtil;

/**
 * Serving of a single (not carpool) order: pick-up, wait, send.
 */
public class NormalServingController extends BaseServingController {

    public NormalServingController(FragmentActivity context) {
        super(context);
    }

    @Override
    protected void initStates() {
        // Without an order the session ends before any state is registered; startServing then also
        // finds no order and enters nothing.
        if (OrderCache.getInstance().getCurrentOrder() == null) {
            stopServingSession();
            return;
        }
        stateManager.registerState(1, GetPassengerState.class);
        stateManager.registerState(2, NormalWaitPassengerState.class);
        stateManager.registerState(4, SendPassengerState.class);
    }

    @Override
    protected void startServing(Intent intent) {
        // The base class enters the state first, so serving starts and the receiver listens only
        // once a state may already be current.
        super.startServing(intent);
        NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        // No order means no serving start and no receiver registration.
        if (order == null) {
            return;
        }
        ServingUtil.startServing(order);
        registerReceiver();
    }

    @Override
    protected void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        // Click, driver cancel, passenger cancel and status error all arrive on this one receiver
        // and are told apart by action in onReceive.
        filter.addAction("action_order_bottom_click");
        filter.addAction("action_order_canceled_by_driver");
        filter.addAction("action_order_cancel_by_passenger");
        filter.addAction("action_order_status_error");
        BroadcastUtil.registerReceiver(receiver, filter);
    }

    @Override
    protected void unregisterReceiver() {
        BroadcastUtil.unregisterReceiver(receiver);
    }

    /**
     * Field initialised with the instance, so it is the same object for register and unregister.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
            String action = intent.getAction();
            // Broadcasts arriving with no cached order or without an action are dropped.
            if (order == null || action == null) {
                return;
            }
            LogFacade.getLogger().info("NormalServingController receive " + action);
            if ("action_order_bottom_click".equals(action)) {
                IState state = stateManager.getCurrentState();
                if (state != null) {
                    // The click's extras go unchanged to whatever step is current; with no current
                    // state the click is ignored.
                    state.onProcess(intent.getExtras());
                }
            } else if (order.mOrderId.equals(intent.getStringExtra("params_oid"))) {
                // The current order was cancelled or reported wrong: this page has nothing left to serve.
                stopServingSession();
            }
        }
    };
}
