/*
 * Shared base for the order-serving states. The first proceedToNext call flags processed and calls
 * the controller's goNext; later calls return early. The class also raises cached order statuses
 * as replies arrive, and it shows or hides a loading dialog along with a local broadcast that
 * carries the loading flag.
 */
package com.peltelin.driver.order_serving.serving.statecontroller.impl;

import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.LogFacade;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.order_serving.serving.model.CommonNOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.servingcontroller.IStateController;
import com.peltelin.driver.order_serving.serving.statecontroller.IState;
import com.peltelin.driver.order_serving.serving.util.ServingUtil;

public abstract class BaseState implements IState {

    public IStateController controller;
    /**
     * Once true, later proceedToNext calls skip goNext, so a duplicate reply cannot advance the
     * controller twice.
     */
    public boolean processed;

    public final String TAG = getClass().getSimpleName();

    public void proceedToNext(Bundle bundle, String log) {
        if (markNextProcessed()) {
            return;
        }
        LogFacade.getLogger().debug(this.TAG, log + " processNext");
        LogFacade.getLogger().info(log + " processNext");
        // With no controller set, the state is still flagged processed, so a later call after
        // setController does not advance either.
        if (this.controller != null) {
            this.controller.goNext(bundle);
        }
    }

    // Returns true if the transition to the next state was already triggered.
    public boolean markNextProcessed() {
        if (this.processed) {
            return true;
        }
        this.processed = true;
        return false;
    }

    @Override
    public void onEnter(Bundle bundle) {
        LogFacade.getLogger().debug(this.TAG, " enter");
    }

    @Override
    public void onExit() {
        LogFacade.getLogger().debug(this.TAG, " exit");
    }

    @Override
    public void setController(IStateController controller) {
        this.controller = controller;
    }

    /**
     * Returns true without touching the cache when the requested order's cached status already
     * reaches requestStatus. Otherwise it raises that status and returns true only when the ids
     * differ. reqOid must be non-null. Example: cached status 1, requestStatus 2 and equal ids set
     * status 2 and return false.
     */
    public boolean isOrderMismatch(String reqOid, String curOid, int requestStatus) {
        if (isOrderAtStatus(reqOid, requestStatus)) {
            return true;
        }
        OrderCache.getInstance().setStatus(reqOid, requestStatus);
        return !reqOid.equals(curOid);
    }

    public boolean isOrderAtStatus(String orderId, int requestStatus) {
        CommonNOrderInfo order = OrderCache.getInstance().getOrder(orderId);
        // An order missing from the cache counts as not yet at the status.
        return order != null && order.mStatus >= requestStatus;
    }

    public void hideLoading() {
        ServingUtil.dismissAllDialogs();
        Intent intent = new Intent("action_order_state_loading");
        intent.putExtra("parameter_order_state_loading_bundle", false);
        LocalBroadcastManager.getInstance(HHDriverApplication.getInstance()).sendBroadcast(intent);
    }

    public void showLoading() {
        // Needs the controller to be set first, since the dialog is shown on its context.
        ServingUtil.showDefaultDialog(this.controller.getContext());
        Intent intent = new Intent("action_order_state_loading");
        intent.putExtra("parameter_order_state_loading_bundle", true);
        LocalBroadcastManager.getInstance(HHDriverApplication.getInstance()).sendBroadcast(intent);
    }
}
