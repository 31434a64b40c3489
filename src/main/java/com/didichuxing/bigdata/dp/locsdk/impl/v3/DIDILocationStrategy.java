/*
 * Base location strategy that owns the update listener, interval, delay and started flag, and
 * relays fixes from the GPS/FLP unifier. init hands the context to the unifier. start and stop add
 * and remove this object as a unifier listener at most once each. destroy stops and drops the
 * listener, so later fixes go nowhere. The degrade subclass reuses the listener relay and replaces
 * the source.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.GPSFLPLocationWrapper;

/**
 * Normal strategy: fixes come from the GPS/FLP unifier and are passed to the update listener.
 */
class DIDILocationStrategy implements ILocationStrategy, LocationUpdateInternalListener {
    public final Context context;
    public LocationUpdateInternalListener updateListener;
    public long intervalMillis;
    public long delayMillis;
    public boolean started;

    DIDILocationStrategy(Context context) {
        this.context = context;
    }

    @Override
    public void setUpdateListener(LocationUpdateInternalListener listener) {
        updateListener = listener;
    }

    @Override
    public void setIntervalMillis(long intervalMillis) {
        // Only stored here; nothing in this class passes the interval to the unifier, and
        // dumpState reads it back.
        this.intervalMillis = intervalMillis;
    }

    @Override
    public void setDelayMillis(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    @Override
    public void init() {
        GPSFLPUnifier.getInstance().setContext(context);
    }

    @Override
    public void start() {
        if (!started) {
            started = true;
            GPSFLPUnifier.getInstance().addLocationListener(this);
        }
    }

    @Override
    public void stop() {
        if (started) {
            started = false;
            GPSFLPUnifier.getInstance().removeLocationListener(this);
        }
    }

    @Override
    public void destroy() {
        stop();
        updateListener = null;
    }

    @Override
    public void retrieveLocation(LocConfessor.RetrieveLocationCallback callback) {
        // Answers synchronously with the unifier's current valid fix, or null when it has none.
        GPSFLPLocationWrapper wrapper = GPSFLPUnifier.getInstance().getValidLocation();
        callback.onLocationRetrieved(wrapper != null ? wrapper.getLocation() : null);
    }

    @Override
    public void dumpState(StringBuilder sb) {
        sb.append("DIDILocationStrategy{started=").append(started)
                .append(", interval=").append(intervalMillis)
                .append(", delay=").append(delayMillis).append("}");
    }

    @Override
    public void onLocation(DIDILocation location, long msgId) {
        // Read into a local once, so a concurrent destroy that nulls the field cannot strike
        // between the check and the call. Null fixes are dropped.
        LocationUpdateInternalListener listener = updateListener;
        if (listener != null && location != null) {
            listener.onLocation(location, msgId);
        }
    }

    @Override
    public void onError(ErrInfo err, long msgId) {
        LocationUpdateInternalListener listener = updateListener;
        if (listener != null) {
            listener.onError(err, msgId);
        }
    }
}
