/*
 * onAttach first lets the subclass register its states, then startServing reads the current order
 * from OrderCache and asks ServingStateManager to enter the state registered for
 * order.toStateStatus(). States report that they are done through goNext, and goNextState moves to
 * the next higher registered status. Teardown runs in a fixed order: receivers, then the scheduled
 * query, then the state's onExit. Every transition is keyed by the current order id.
 */
package com.peltelin.driver.order_serving.serving.servingcontroller.impl;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.LogFacade;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.receiver.ServingAssistantReceiver;
import com.peltelin.driver.order_serving.serving.servingcontroller.IServingController;
import com.peltelin.driver.order_serving.serving.servingcontroller.IStateController;
import com.peltelin.driver.order_serving.serving.statecontroller.IState;
import com.peltelin.driver.order_serving.serving.util.ServingUtil;

/**
 * Runs the serving page: registers the states of its kind of order, enters the one matching the
 * current order's status and moves on to the next registered state when a state is done.
 */
public abstract class BaseServingController implements IServingController, IStateController {

    protected final FragmentActivity mContext;
    /**
     * Built with this controller as its IStateController, so every state the manager enters is
     * wired back to this object.
     */
    protected final ServingStateManager stateManager;
    /**
     * Its scheduled query is cancelled in exitServing.
     */
    protected final ServingAssistantReceiver servingHelper = new ServingAssistantReceiver();

    public BaseServingController(FragmentActivity context) {
        this.mContext = context;
        this.stateManager = new ServingStateManager(this);
    }

    protected abstract void initStates();

    protected abstract void registerReceiver();

    protected abstract void unregisterReceiver();

    @Override
    public void onAttach(Intent intent) {
        // initStates must come first, because goToState ignores a status with no registered class,
        // so entering before registering would enter nothing.
        initStates();
        startServing(intent);
    }

    @Override
    public void onDetach() {
        exitServing();
    }

    @Override
    public IState getState() {
        return stateManager.getCurrentState();
    }

    @Override
    public FragmentActivity getContext() {
        return mContext;
    }

    @Override
    public void goNext(Bundle bundle) {
        goNextState(bundle);
    }

    /** Enters the state of the current order's status; the intent's extras go to that state. */
    protected void startServing(Intent intent) {
        NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        // With no cached order nothing is entered, and getState stays null.
        if (order == null) {
            return;
        }
        // The extras of the launching intent reach the first state's onEnter; a null intent gives
        // that state a null bundle.
        stateManager.goToState(order.toStateStatus(), intent != null ? intent.getExtras() : null, currentServingKey());
    }

    protected void exitServing() {
        unregisterReceiver();
        servingHelper.cancelScheduledQuery();
        stateManager.exitState();
    }

    protected void goNextState(Object result) {
        IState state = stateManager.getCurrentState();
        if (state == null) {
            return;
        }
        // Example: with 1, 2 and 4 registered, status 2 gives 4, and status 4 gives -1, so the
        // flow stops after the last step.
        int next = stateManager.nextStatus(state.getStatus());
        LogFacade.getLogger().info("goNextState " + state.getStatus() + " -> " + next);
        if (next < 0) {
            return;
        }
        // Only a Bundle result is forwarded; any other object reaches the next state as null.
        stateManager.goToState(next, result instanceof Bundle ? (Bundle) result : null, currentServingKey());
    }

    /** Leaves serving: states and receivers stop, serving ends when no order is left, the page closes. */
    protected void stopServingSession() {
        // Exit comes first so receivers and the state stop before the page finishes.
        exitServing();
        ServingUtil.stopServiceIfNoOrder();
        mContext.finish();
    }

    /** The serving session is keyed by the order being served. */
    protected String currentServingKey() {
        NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        // Null when no order is cached, and that null is passed on as the serving key.
        return order != null ? order.mOrderId : null;
    }
}
