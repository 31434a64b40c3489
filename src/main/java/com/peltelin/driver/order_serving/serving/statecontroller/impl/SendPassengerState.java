/*
 * State reporting status 4. It logs on entry and exit around the base logging and does nothing in
 * onProcess, so by itself it sends no request and never moves the controller on.
 */
package com.peltelin.driver.order_serving.serving.statecontroller.impl;

import android.os.Bundle;

import com.didi.sdk.business.api.LogFacade;
import com.peltelin.driver.order_serving.serving.servingcontroller.IStateController;

public class SendPassengerState extends BaseState {

    @Override
    public void onEnter(Bundle bundle) {
        LogFacade.getLogger().info("SendPassengerState enter");
        super.onEnter(bundle);
    }

    @Override
    public void setController(IStateController controller) {
        super.setController(controller);
    }

    @Override
    public void onProcess(Bundle bundle) {
    }

    @Override
    public void onExit() {
        LogFacade.getLogger().info("SendPassengerState exit");
        super.onExit();
    }

    @Override
    public int getStatus() {
        return 4;
    }
}
