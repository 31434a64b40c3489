/*
 * Owns one strategy made by LocationStrategyFactory with this object as its update listener, plus
 * the shared jammer interceptor. Registering the first wrapper starts the strategy, and every add
 * or remove resets its interval to the smallest wrapper interval. Accepted fixes are stored in
 * lastLocationInfo and LocationStorage before per-wrapper throttling. close stops and destroys the
 * strategy and drops all wrappers.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One locating session: runs a strategy while it has listener wrappers, passes each fix through
 * the jammer filter, stores it in LocationStorage and delivers it to every wrapper whose interval
 * has passed since its last delivery. Errors go to all wrappers.
 */
public class LocCenter implements LocationUpdateInternalListener {
    /** Whether the current output comes without VDR; read by the navigation statistics. */
    public static volatile boolean isNonVdrMode = true;

    public final Context context;
    public final boolean first;
    public final ILocationStrategy strategy;
    public final LocBizWraper<DIDILocation> filters = new LocBizWraper<>();
    public final List<LocationListenerWrapper> wrappers = new CopyOnWriteArrayList<>();
    public volatile DIDILocation lastLocationInfo;
    public boolean started;

    public LocCenter(Context context, boolean first, boolean inDegrade) {
        this.context = context;
        this.first = first;
        strategy = LocationStrategyFactory.getInstance().createStrategy(context, 0, inDegrade);
        strategy.setUpdateListener(this);
        strategy.init();
        // The interceptor is a process-wide singleton, so every LocCenter shares its jammed state
        // and reference fix.
        filters.addInterceptor(FilterJammerLocationStrategyInterceptor.getInstance(context));
        LocationStorage.getInstance().initContext(context);
    }

    public void addWrapper(LocationListenerWrapper wrapper) {
        requestLocationUpdates(wrapper);
    }

    /** A wrapper equal to a registered one replaces it; the first wrapper starts the strategy. */
    public void requestLocationUpdates(LocationListenerWrapper wrapper) {
        // Removing and then adding replaces an equal wrapper and moves it to the end, so delivery
        // order follows registration.
        wrappers.remove(wrapper);
        wrappers.add(wrapper);
        strategy.setIntervalMillis(minInterval());
        if (!started) {
            started = true;
            strategy.start();
        }
    }

    public void removeListener(DIDILocationListener listener) {
        // Copy-on-write iteration lets wrappers be removed inside the loop, and every wrapper for
        // this listener is removed.
        for (LocationListenerWrapper wrapper : wrappers) {
            if (wrapper.getListener() == listener) {
                wrappers.remove(wrapper);
            }
        }
        // When the last wrapper goes, the interval is left as it was and the strategy keeps
        // running until close.
        if (!wrappers.isEmpty()) {
            strategy.setIntervalMillis(minInterval());
        }
    }

    public int getListenerCount() {
        return wrappers.size();
    }

    public List<LocationListenerWrapper> getWrappers() {
        // Returns a copy, so callers cannot change the registered list.
        return new ArrayList<>(wrappers);
    }

    public DIDILocation getLastLocationInfo() {
        return lastLocationInfo;
    }

    /** The city code last set through the manager's setCityCode. */
    public String getCity() {
        return Utils.getSavedAppVersion(context);
    }

    public void close() {
        strategy.stop();
        strategy.destroy();
        // started is reset, so a later registration calls strategy.start again.
        started = false;
        wrappers.clear();
    }

    public final long minInterval() {
        // Example: wrappers at 1000 and 5000 ms give 1000; with no wrappers the result is
        // Long.MAX_VALUE.
        long min = Long.MAX_VALUE;
        for (LocationListenerWrapper wrapper : wrappers) {
            min = Math.min(min, wrapper.getOption().getInterval().getValue());
        }
        return min;
    }

    @Override
    public void onLocation(DIDILocation location, long msgId) {
        // A fix the interceptor rejects comes back null here and reaches neither the storage nor
        // any wrapper.
        DIDILocation accepted = filters.process(location);
        if (accepted == null) {
            return;
        }
        lastLocationInfo = accepted;
        LocationStorage.getInstance().updateCurrentLocation(accepted, "LocCenter");
        long now = Utils.getElapsedRealtime();
        for (LocationListenerWrapper wrapper : wrappers) {
            // A wrapper is served again once its interval has passed; the first fix always goes.
            if (wrapper.getLastLocation() == null
                    || now - wrapper.getUpdateTime() >= wrapper.getOption().getInterval().getValue()) {
                // Example: with a 3000 ms interval and the last update at 10000, a fix at 12500 is
                // skipped, while a fix at 13000 is delivered and becomes the new base.
                wrapper.setLastLocation(accepted);
                wrapper.setUpdateTime(now);
                wrapper.getListener().onLocationChanged(accepted);
            }
        }
    }

    @Override
    public void onError(ErrInfo err, long msgId) {
        LogHelper.log("LocCenter error: " + err);
        // Errors bypass the interval throttle and reach every wrapper.
        for (LocationListenerWrapper wrapper : wrappers) {
            wrapper.getListener().onLocationError(err.getErrNo(), err);
        }
    }
}
