/*
 * Narrow view of the controller handed to each state through setController, so a state can reach
 * its activity and advance the flow.
 */
package com.peltelin.driver.order_serving.serving.servingcontroller;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * What a serving state sees of its controller: the page it runs in and the way to the next step.
 */
public interface IStateController {

    FragmentActivity getContext();

    void goNext(Bundle bundle);
}
