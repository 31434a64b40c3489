/*
 * Times a navigation locating session. reportStart stamps the elapsed-realtime start. reportStop
 * logs the session length and whether GPS was stuck, then zeroes the start so a stop with no
 * matching start logs nothing.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.bigdata.dp.locsdk.LogHelper;

/**
 * Measures navigation locating sessions: reportStart opens one, reportStop logs how long it ran
 * and how many GPS fix gaps over STUCK_MILLIS were seen by then.
 */
public class DIDIGpsStuckStatHelper {
    public static final long STUCK_MILLIS = 3000L;
    public static final DIDIGpsStuckStatHelper instance = new DIDIGpsStuckStatHelper();

    public long startTime;

    public static DIDIGpsStuckStatHelper getInstance() {
        return instance;
    }

    public synchronized void reportStart() {
        startTime = android.os.SystemClock.elapsedRealtime();
    }

    public synchronized void reportStop() {
        if (startTime == 0) {
            return;
        }
        long now = android.os.SystemClock.elapsedRealtime();
        long lastFix = GpsManager.getInstance().getLastGpsLocationTime();
        // Both times come from elapsedRealtime. No fix yet (0) counts as stuck, and so does a gap
        // such as now 10000 minus last fix 6500 = 3500, which is over 3000.
        boolean stuck = lastFix == 0 || now - lastFix > STUCK_MILLIS;
        LogHelper.log("nav locate session " + (now - startTime) + " ms, gps stuck at stop: " + stuck);
        startTime = 0;
    }
}
