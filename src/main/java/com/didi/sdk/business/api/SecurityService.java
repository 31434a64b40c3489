/*
 * Declares the security calls: init with SecurityInitParams, a security token per buid, one report
 * call per order action, and a Listener that pages feed with touches and events.
 */
package com.didi.sdk.business.api;

import android.view.MotionEvent;

/**
 * The security service: reports the driver's order actions and touches to the security host. The
 * implementation is found through the service registry.
 */
public interface SecurityService {

    /** The registered implementation, or null without one. */
    static SecurityService getInstance() {
        // The registry is asked on each call, so the result is not cached and may be null before
        // an implementation is registered.
        return serviceloader.ServiceLoader.load(SecurityService.class).get();
    }

    void init(SecurityInitParams params);

    String getSecurityToken(String buid);

    void reportSpeedOrder(String buid);

    void reportGrabOrderJoin(String buid);

    void reportStartCharge(String buid);

    void reportStopCharge(String buid);

    void reportRefuseOrder(String buid);

    void reportGrabOrder(String buid);

    Listener getListener();

    /** Takes touches and events of the pages to report. */
    interface Listener {
        void onTouchEvent(MotionEvent event);

        void onEvent(String buid);

        void reset();
    }
}
