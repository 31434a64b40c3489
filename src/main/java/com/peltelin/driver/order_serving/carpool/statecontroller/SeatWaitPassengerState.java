/*
 * Keeps the behaviour of the base wait state and adds an entry log.
 */
package com.peltelin.driver.order_serving.carpool.statecontroller;

import android.os.Bundle;

import com.didi.sdk.business.api.LogFacade;
import com.peltelin.driver.order_serving.serving.statecontroller.impl.waitpassenger.BaseWaitPassengerState;

/**
 * Wait state of a carpool order: the passenger of the current order takes a seat, then charging
 * begins as for a single order.
 */
public class SeatWaitPassengerState extends BaseWaitPassengerState {
    @Override
    public void onEnter(Bundle bundle) {
        // super.onEnter runs first, so the log is written after the base state has handled the
        // bundle.
        super.onEnter(bundle);
        LogFacade.getLogger().info("SeatWaitPassengerState enter");
    }
}
