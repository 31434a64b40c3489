// Stand-in for the security track SDK (not served): one tracker, bound to the app's context.
package com.didichuxing.tracklib;

import android.content.Context;

import com.didi.sdk.business.api.AppContextHolder;
import com.didichuxing.tracklib.model.Location;
import com.didichuxing.tracklib.model.SensorsData;

public class SecurityTracker {

    private static final SecurityTracker INSTANCE = new SecurityTracker();

    public static SecurityTracker getInstance() {
        return INSTANCE;
    }

    /** Scene mode of the running session; 0 while stopped. */
    public volatile int sceneMode;
    /** The newest fix and sensor sample of the running session. */
    public volatile Location lastLocation;
    public volatile SensorsData lastSensorsData;

    /** Starts a tracking session in the given scene mode; the checkers' own data is kept only while it runs. */
    public synchronized void start(int sceneMode, boolean fromRestart) {
        this.sceneMode = sceneMode;
    }

    public synchronized void stop() {
        sceneMode = 0;
        lastLocation = null;
        lastSensorsData = null;
    }

    public void onLocationUpdate(Location location) {
        if (sceneMode != 0) {
            lastLocation = location;
        }
    }

    public void onSensorDataUpdate(SensorsData data) {
        if (sceneMode != 0) {
            lastSensorsData = data;
        }
    }

    public Context getContext() {
        return AppContextHolder.getInstance().getAppContext();
    }
}
