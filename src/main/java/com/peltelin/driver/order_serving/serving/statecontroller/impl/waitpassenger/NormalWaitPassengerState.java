/*
 * Wait-for-passenger state that adds only info logs after the base enter and exit steps; the enter
 * log is written even when a missing current order stopped the base setup.
 */
package com.peltelin.driver.order_serving.serving.statecontroller.impl.waitpassenger;

import android.os.Bundle;

import com.didi.sdk.business.api.LogFacade;

public class NormalWaitPassengerState extends BaseWaitPassengerState {
    @Override
    public void onEnter(Bundle bundle) {
        super.onEnter(bundle);
        LogFacade.getLogger().info("NormalWaitPassengerState enter");
    }

    @Override
    public void onExit() {
        super.onExit();
        LogFacade.getLogger().info("NormalWaitPassengerState exit");
    }
}
