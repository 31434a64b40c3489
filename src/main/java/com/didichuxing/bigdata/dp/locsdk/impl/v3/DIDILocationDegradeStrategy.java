/*
 * Location strategy that skips the unifier and listens to GpsManager directly. start and stop
 * register and unregister this object as a GPS listener at most once each, guarded by the
 * inherited started flag. Every valid OS fix is converted, remembered as lastLocation and pushed
 * through the inherited onLocation to the update listener. retrieveLocation answers with that
 * remembered fix, which is null before the first one.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.OSLocationWrapper;

/**
 * Degraded strategy used after a recovery gave up on fusion: plain GPS fixes from the host's
 * location manager, without the unifier, Bluetooth or fused sources.
 */
class DIDILocationDegradeStrategy extends DIDILocationStrategy implements GpsManager.GPSListener {
    public DIDILocation lastLocation;

    DIDILocationDegradeStrategy(Context context) {
        super(context);
    }

    /**
     * Only initialises GpsManager; the parent's unifier setup is not run here.
     */
    @Override
    public void init() {
        GpsManager.getInstance().init(context);
    }

    @Override
    public void start() {
        if (!started) {
            started = true;
            GpsManager.getInstance().addListener(this);
        }
    }

    @Override
    public void stop() {
        if (started) {
            started = false;
            GpsManager.getInstance().removeListener(this);
        }
    }

    @Override
    public void retrieveLocation(LocConfessor.RetrieveLocationCallback callback) {
        callback.onLocationRetrieved(lastLocation);
    }

    @Override
    public void dumpState(StringBuilder sb) {
        sb.append("DIDILocationDegradeStrategy{started=").append(started)
                .append(", interval=").append(intervalMillis).append("}");
    }

    @Override
    public void onOsLocationChanged(OSLocationWrapper wrapper) {
        // A conversion that yields null is dropped without touching lastLocation or the listener.
        DIDILocation location = DIDILocation.fromOs(wrapper);
        if (location != null) {
            lastLocation = location;
            onLocation(location, 0);
        }
    }
}
