/*
 * Lifecycle of one serving step as ServingStateManager drives it: setController, then onEnter with
 * the transition bundle, onProcess for each bottom click, and onExit when replaced or when serving
 * stops.
 */
package com.peltelin.driver.order_serving.serving.statecontroller;

import android.os.Bundle;

import com.peltelin.driver.order_serving.serving.servingcontroller.IStateController;

/**
 * One step of the serving flow, identified by the order status it serves (1 pick-up, 2 wait,
 * 4 send).
 */
public interface IState {

    void onEnter(Bundle bundle);

    /** The driver's action on this step (arrived, begin charge...). */
    void onProcess(Bundle bundle);

    void onExit();

    void setController(IStateController controller);

    int getStatus();
}
