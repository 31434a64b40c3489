package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.OSLocationWrapper;

/**
 * Degraded strategy used after a recovery gave up on fusion: plain GPS fixes from the host's
 * location manager, without the unifier, Bluetooth or fused sources.
 */
class DIDILocationDegradeStrategy implements ILocationStrategy, GpsManager.GPSListener {
    public final Context context;
    public LocationUpdateInternalListener updateListener;
    public long intervalMillis;
    public long delayMillis;
    public boolean started;
    public DIDILocation lastLocation;

    DIDILocationDegradeStrategy(Context context) {
        this.context = context;
    }

    @Override
    public void setUpdateListener(LocationUpdateInternalListener listener) {
        updateListener = listener;
    }

    @Override
    public void setIntervalMillis(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    @Override
    public void setDelayMillis(long delayMillis) {
        this.delayMillis = delayMillis;
    }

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
    public void destroy() {
        stop();
        updateListener = null;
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
        DIDILocation location = DIDILocation.fromOs(wrapper);
        LocationUpdateInternalListener listener = updateListener;
        if (location != null) {
            lastLocation = location;
            if (listener != null) {
                listener.onLocation(location, 0);
            }
        }
    }
}
