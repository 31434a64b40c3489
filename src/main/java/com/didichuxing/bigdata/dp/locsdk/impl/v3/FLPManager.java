package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.location.Location;

import com.didi.flp.data_structure.FLPLocation;
import com.didichuxing.bigdata.dp.locsdk.OSLocationWrapper;
import com.didichuxing.bigdata.dp.locsdk.common.DLocation;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Fused location source. The fusion engine is native and absent on this host, so while it has
 * listeners it passes the GPS fixes through unchanged; mode and tunnel state are kept for the
 * engine's callers.
 */
public class FLPManager {

    public interface FLPListener {
        void onLocationChanged(Location location);

        void onDLocationChanged(DLocation location);

        void onFlpLocationChanged(FLPLocation location);

        void onStatusChanged(int status);
    }

    /** Driver state and order of the current trip, set by the business side. */
    public static volatile int driverState;
    public static volatile String orderId = "";

    public static class InstanceHolder {
        public static final FLPManager INSTANCE = new FLPManager();
    }

    public static FLPManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public final CopyOnWriteArraySet<FLPListener> listeners = new CopyOnWriteArraySet<>();
    public Context context;
    public volatile int mode = 1;
    public volatile int tunnelState;

    public final GpsManager.GPSListener gpsListener = new GpsManager.GPSListener() {
        @Override
        public void onOsLocationChanged(OSLocationWrapper wrapper) {
            for (FLPListener listener : listeners) {
                listener.onLocationChanged(wrapper.getLocation());
            }
        }
    };

    private FLPManager() {
    }

    public void init(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext();
            GpsManager.getInstance().init(this.context);
        }
    }

    public synchronized void addListener(FLPListener listener) {
        listeners.add(listener);
        GpsManager.getInstance().addListener(gpsListener);
    }

    public synchronized void removeListener(FLPListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            GpsManager.getInstance().removeListener(gpsListener);
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getTunnelState() {
        return tunnelState;
    }
}
