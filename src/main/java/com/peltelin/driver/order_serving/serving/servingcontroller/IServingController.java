/*
 * Contract used to drive the controller: attach with the launching intent, detach on leaving, and
 * read the state currently entered.
 */
package com.peltelin.driver.order_serving.serving.servingcontroller;

import android.content.Intent;

import com.peltelin.driver.order_serving.serving.statecontroller.IState;

/**
 * Drives the serving page through the states of the current order.
 */
public interface IServingController {

    void onAttach(Intent intent);

    void onDetach();

    IState getState();
}
