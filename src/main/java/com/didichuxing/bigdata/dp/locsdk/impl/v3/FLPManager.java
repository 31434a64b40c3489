/*
 * Runs the fused location engine on demand and republishes GPS fixes as FLPLocation. The first
 * addListener starts the VDR provider, GNSS monitor and data-center feeds on a main-looper
 * handler, and hooks gpsListener into GpsManager. Removing the last listener unhooks it and stops
 * them. Each GPS fix goes to the data center, the GNSS monitor and the VDR provider, is then
 * merged with the provider's position by fuse, and is sent to every listener. init must run first,
 * because start uses the stored context.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.didi.flp.data_structure.FLPLocation;
import com.didi.flp.utils.ApolloProxy;
import com.didi.flp.v3.LocationDataCenter;
import com.didi.vdr.entity.DidiVDRLocation;
import com.didichuxing.bigdata.dp.locsdk.OSLocationWrapper;
import com.didichuxing.bigdata.dp.locsdk.common.DLocation;

import java.util.concurrent.CopyOnWriteArraySet;

import app.positioning.GnssMonitor;
import app.positioning.VdrLocationProvider;

/**
 * Fused location source. While it has listeners it runs the fused engine: VDR for this phone's
 * type, GNSS monitoring and the data center's sensor and GNSS feeds. Each GPS fix is fed to them
 * and handed on as the fused fix, at the VDR engine's position; mode and tunnel state are kept
 * for the engine's callers.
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
    /**
     * Both are read only when start passes them to the GNSS monitor, so a change takes effect on
     * the next start.
     */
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
    /**
     * Set by start and cleared by stop. addListener and removeListener test it to decide whether
     * the engine is running.
     */
    public volatile VdrLocationProvider vdr;

    public final GpsManager.GPSListener gpsListener = new GpsManager.GPSListener() {
        @Override
        public void onOsLocationChanged(OSLocationWrapper wrapper) {
            Location gps = wrapper.getLocation();
            // The data center converts the coordinates of the fix it is given in place.
            LocationDataCenter.INSTANCE.onGpsLocation(new Location(gps));
            GnssMonitor.getInstance().onLocationChanged(gps);
            // Read once into a local because stop may null the field on another thread. With no
            // engine running, the fix is neither fused nor delivered.
            VdrLocationProvider provider = vdr;
            if (provider == null) {
                return;
            }
            provider.onLocationChanged(gps);
            FLPLocation fused = fuse(gps, provider.getLocation());
            for (FLPListener listener : listeners) {
                listener.onFlpLocationChanged(fused);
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
        // The engine starts before the listener is added. Registering gpsListener again on each
        // add leaves a single entry, since GpsManager keeps a set.
        if (vdr == null) {
            start();
        }
        listeners.add(listener);
        GpsManager.getInstance().addListener(gpsListener);
    }

    public synchronized void removeListener(FLPListener listener) {
        listeners.remove(listener);
        // The engine is stopped only when the last listener leaves, and only if it was running.
        if (listeners.isEmpty()) {
            GpsManager.getInstance().removeListener(gpsListener);
            if (vdr != null) {
                stop();
            }
        }
    }

    public final void start() {
        Handler handler = new Handler(Looper.getMainLooper());
        vdr = VdrLocationProvider.getInstance(context, handler, false);
        // The biz id is the device model key for Build.MODEL, which ties the engine to this
        // phone's model.
        vdr.setBizId(ApolloProxy.getInstance().getDeviceModelKey(Build.MODEL));
        vdr.start();
        GnssMonitor monitor = GnssMonitor.getInstance();
        monitor.setHandler(handler);
        monitor.init(context);
        monitor.setIntervalSeconds(1);
        monitor.setChannel(driverState, orderId);
        monitor.start();
        LocationDataCenter.INSTANCE.registerVdrListener();
        LocationDataCenter.INSTANCE.startGnssMeasurements();
    }

    public final void stop() {
        // Undoes start in reverse order. vdr must be non-null here, which removeListener checks
        // before calling.
        LocationDataCenter.INSTANCE.stopGnssMeasurements();
        LocationDataCenter.INSTANCE.unregisterVdrListener();
        LocationDataCenter.INSTANCE.clearVdrState();
        GnssMonitor.getInstance().stop();
        vdr.stop();
        vdr = null;
    }

    /** The GPS fix at the VDR engine's position, heading and speed, where the engine has one. */
    public static FLPLocation fuse(Location gps, DidiVDRLocation vdrLocation) {
        FLPLocation fused = new FLPLocation(gps.getProvider());
        fused.set(gps);
        if (vdrLocation != null) {
            // pos holds longitude, latitude and altitude in that order, and only the first
            // elements of posa and a are used. For example, pos {116.3, 39.9, 50} sets longitude
            // 116.3.
            fused.setLongitude(vdrLocation.pos[0]);
            fused.setLatitude(vdrLocation.pos[1]);
            fused.setAltitude(vdrLocation.pos[2]);
            fused.setAccuracy(vdrLocation.posa[0]);
            fused.setBearing(vdrLocation.a[0]);
            fused.setSpeed(vdrLocation.s);
        }
        return fused;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getTunnelState() {
        return tunnelState;
    }
}
