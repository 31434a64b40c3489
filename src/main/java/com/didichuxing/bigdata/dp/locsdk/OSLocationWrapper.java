/*
 * Pairs an OS Location with the local wall-clock time it arrived, so callers can compare the fix
 * time with the receipt time.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.location.Location;

/**
 * A fix from the host's location manager with the wall-clock time it was received.
 */
public class OSLocationWrapper {
    public final Location location;
    public final long localTime;

    public OSLocationWrapper(Location location, long localTime) {
        this.location = location;
        this.localTime = localTime;
    }

    public Location getLocation() {
        return location;
    }

    /** The fix time of the location itself. */
    public long getTime() {
        // A null location yields 0 instead of throwing.
        return location != null ? location.getTime() : 0;
    }

    public long getLocalTime() {
        return localTime;
    }
}
