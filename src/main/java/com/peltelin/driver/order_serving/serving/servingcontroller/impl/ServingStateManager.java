/*
 * Maps order statuses to state classes in a TreeMap, which keeps them sorted so nextStatus can
 * find the next higher one. goToState builds a fresh instance by reflection on each entry, exits
 * the old state, wires in the controller, enters the new state and then broadcasts the change. At
 * most one state is current at a time.
 */
package com.peltelin.driver.order_serving.serving.servingcontroller.impl;

import android.os.Bundle;

import com.didi.sdk.business.api.LogFacade;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.peltelin.driver.order_serving.serving.servingcontroller.IStateController;
import com.peltelin.driver.order_serving.serving.statecontroller.IState;

import java.util.Map;
import java.util.TreeMap;

/**
 * Holds the state classes of a controller by order status and the one state that is entered.
 */
public class ServingStateManager {

    private final IStateController controller;
    /**
     * Registering a status twice keeps the last class.
     */
    private final TreeMap<Integer, Class<? extends IState>> states = new TreeMap<>();
    /**
     * Null before the first goToState and after exitState.
     */
    private IState currentState;

    public ServingStateManager(IStateController controller) {
        this.controller = controller;
    }

    public void registerState(int status, Class<? extends IState> stateClass) {
        states.put(status, stateClass);
    }

    public IState getCurrentState() {
        return currentState;
    }

    /**
     * Leaves the current state and enters a new instance of the state registered for status; an
     * unregistered status leaves the current state in place. The serving key (the served order)
     * goes to the log and, with the status, to the "action_order_status_changed" broadcast.
     */
    public void goToState(int status, Bundle bundle, String servingKey) {
        Class<? extends IState> stateClass = states.get(status);
        if (stateClass == null) {
            LogFacade.getLogger().info("ServingStateManager no state for status " + status);
            return;
        }
        IState next;
        try {
            // Needs a public no-argument constructor; a failure is rethrown unchecked while the
            // old state is still current, because exiting happens only afterwards.
            next = stateClass.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + stateClass.getName(), e);
        }
        exitState();
        // The controller is set before onEnter so the state can already use getContext and goNext
        // while entering.
        next.setController(controller);
        // Made current before onEnter, so a goNext called from inside onEnter already moves on
        // from this state.
        currentState = next;
        LogFacade.getLogger().info("ServingStateManager enter status " + status + " key=" + servingKey);
        next.onEnter(bundle);
        // The served order and its step changed: the page, its map and the status broadcast follow.
        Bundle changed = new Bundle();
        changed.putString("parameter_order_change_oid", servingKey);
        changed.putInt("parameter_order_change_status", status);
        // Sent only after onEnter returns; servingKey is null when no order is cached.
        BroadcastUtil.sendBroadcast("action_order_status_changed",
                intent -> intent.putExtra("parameter_status_changed_bundle", changed));
    }

    /** The next registered status after status, or -1 when status is the last one. */
    public int nextStatus(int status) {
        // higherEntry is strictly greater: with keys 1, 2 and 4, status 4 gives null and so -1,
        // while an unregistered 3 gives 4.
        Map.Entry<Integer, Class<? extends IState>> next = states.higherEntry(status);
        return next != null ? next.getKey() : -1;
    }

    public void exitState() {
        if (currentState != null) {
            IState state = currentState;
            // Cleared before onExit, so the state is no longer current while exiting and a second
            // call does nothing.
            currentState = null;
            state.onExit();
        }
    }
}
