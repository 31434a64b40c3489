/*
 * Keeps one shared monitor that gates platform GNSS input (NMEA sentences, raw measurements,
 * satellite status and location fixes) and forwards it to the PositioningEngine singleton. The
 * expected order is init, which reads the feature switches, then setIntervalSeconds and usually
 * setHandler, then start; stop undoes start. Each raw measurement event goes to the engine and is
 * also formatted by GnssRecordFormatter into a text record for the registered GnssDataListeners.
 * Adding a listener registers the measurement callback, and removing the last one unregisters it.
 * With retry enabled, every location update pushes back a 10 s timer whose runnable re-registers
 * measurements and raises the pending flag that later events carry to the engine.
 */
package app.positioning;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.GnssMeasurementsEvent;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;
import android.location.OnNmeaMessageListener;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.peltelin.driver.util.PrivacyHookUtil;
import engine.PositioningEngine;

import java.util.concurrent.CopyOnWriteArraySet;

public class GnssMonitor {
    public boolean statusEnabled;
    public boolean retryEnabled;
    /**
     * Platform callbacks are delivered on this handler, and retries are posted to it; when it is
     * null, onLocationChanged never schedules a retry.
     */
    public volatile Handler handler;
    public LocationManager locationManager;
    /**
     * Held as Object and cast back to OnNmeaMessageListener in unregisterNmeaListener, which must
     * remove the same instance that was added.
     */
    public Object nmeaListener;

    /**
     * Set true only after start finishes without throwing; status and location callbacks are
     * dropped while it is false.
     */
    public volatile boolean running = false;
    public Context context;
    /**
     * Zero makes start return at once; any other value is handed to the engine in milliseconds.
     */
    public long intervalSeconds = 0;

    public boolean measurementsEnabled;
    public boolean nmeaEnabled;
    public GnssHelper helper;

    /**
     * Static, so the last values passed to setChannel are shared by every instance.
     */
    public static String channelName = "";
    public static int channelId = -1;

    public void setIntervalSeconds(long intervalSeconds) {
        this.intervalSeconds = intervalSeconds;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void init(Context context) {
        this.context = context;
        PositioningEngine.getInstance().init(context);
        try {
            // Read in this order; if one read throws, it and the later switches keep their default
            // false and their features stay off.
            measurementsEnabled = AlgoSwitch.isMeasurementsEnabled();
            nmeaEnabled = AlgoSwitch.isNmeaEnabled();
            statusEnabled = AlgoSwitch.isStatusEnabled();
            retryEnabled = AlgoSwitch.isRetryEnabled();
        } catch (Exception e) {
            SdkLogger.getInstance().log(Log.getStackTraceString(e));
        }
    }

    public GnssMonitor() {

    }

    /**
     * Holder idiom: the JVM creates INSTANCE on the first getInstance call, and class
     * initialisation makes that creation thread-safe.
     */
    public static class InstanceHolder {
        public static final GnssMonitor INSTANCE = new GnssMonitor();
    }

    public static GnssMonitor getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void start() {
        if (intervalSeconds == 0) {
            return;
        }
        if (running) {
            return;
        }
        // Any throwable leaves running false, so a later start call will run these steps again.
        try {
            // Converts seconds to milliseconds, e.g. 5 becomes 5000.
            PositioningEngine.getInstance().setIntervalMs(intervalSeconds * 1000);
            locationManager = (LocationManager) PrivacyHookUtil.getSystemServiceHooked(context,  Context.LOCATION_SERVICE);

            PositioningEngine.getInstance().start();

            if (nmeaEnabled) {
                registerNmeaListener();
            }

            if (measurementsEnabled) {
                registerMeasurements();
            }
            running = true;
        } catch (Throwable tr) {
            running = false;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public void onSatelliteStatusChanged(GnssStatus status) {
        // Status is ignored when null, when the status switch is off, or before start has
        // succeeded.
        if (status == null) return;
        if (!statusEnabled || !running) return;

        PositioningEngine.getInstance().onSatelliteStatus(status);
    }

    public void onGpsStatusChanged(GpsStatus status) {
        if (status == null) return;
        if (!statusEnabled || !running) return;

        PositioningEngine.getInstance().onGpsStatus(status);
    }

    @SuppressLint("MissingPermission")
    public final void registerNmeaListener() {
        try {
            OnNmeaMessageListener nmeaMessageListener = new OnNmeaMessageListener() {
                @Override
                public void onNmeaMessage(String s, long l) {
                    dispatchNmea(s, l);
                }
            };
            // Saved so unregisterNmeaListener can remove this exact object.
            nmeaListener = nmeaMessageListener;
            locationManager.addNmeaListener(nmeaMessageListener, handler);
        } catch (Exception ignored) {

        }
    }

    public final void dispatchNmea(String s, long l) {

        PositioningEngine.getInstance().onNmea(s, l);
    }


    @SuppressLint("MissingPermission")
    public final void registerMeasurements() {
        // Returns early when a callback already exists, so repeated calls from addListener
        // register only once, or when location permission is missing.
        if (measurementsCallback != null || !LocationPermissions.hasLocationPermission(context)) {
            return;
        }
        measurementsCallback = new GnssMeasurementsEvent.Callback() {
            @Override
            public void onGnssMeasurementsReceived(GnssMeasurementsEvent event) {
                // The engine receives each event with the current pending flag before any
                // formatting happens.
                dispatchMeasurements(event, pending);
                String parseRes = GnssRecordFormatter.format(event);
                // The formatter ends every complete measurement with ';', so listeners are called
                // only when at least one measurement was fully formatted.
                if (parseRes.contains(";"))
                for (GnssDataListener listener : listeners) {
                    listener.onGnssData(parseRes);
                }
                if (Constants.DEBUG_ENABLED) {
                    SdkLogger.getInstance().log("parseRes:" + parseRes);
                }
            }
        };

        if (LocationPermissions.hasLocationPermission(context)) {
            if (Constants.DEBUG_ENABLED) {
                SdkLogger.getInstance().log("启动 GNSS 监听");
            }
            // Can be null here when addListener runs before start has fetched the service.
            if (locationManager == null) {
                locationManager = (LocationManager) PrivacyHookUtil.getSystemServiceHooked(context,  Context.LOCATION_SERVICE);
            }
            locationManager.registerGnssMeasurementsCallback(measurementsCallback, handler);
        }
    }

    public final void unregisterNmeaListener() {
        try {
            if (locationManager != null && nmeaListener != null) {
                locationManager.removeNmeaListener((OnNmeaMessageListener) nmeaListener);
            }
        } catch (Exception ignored) {

        }
    }


    public final void unregisterMeasurements() {
        if (Constants.DEBUG_ENABLED) {
            SdkLogger.getInstance().log("退出 GNSS 监听");
        }
        if (locationManager != null && measurementsCallback != null) {
            locationManager.unregisterGnssMeasurementsCallback(measurementsCallback);
            // Cleared so the next registerMeasurements builds and registers a fresh callback.
            measurementsCallback = null;
        }
    }

    public void addListener(GnssDataListener listener) {
        // The set ignores duplicate listeners, and the callback loop iterates a snapshot, so adds
        // and removes from other threads do not disturb it.
        listeners.add(listener);
        registerMeasurements();
    }

    public void removeListener(GnssDataListener listener) {
        listeners.remove(listener);
        // Removing the last listener unregisters measurements even while the monitor is running
        // with measurements enabled.
        if (listeners.isEmpty()) {
            unregisterMeasurements();
        }
    }

    public GnssMeasurementsEvent.Callback measurementsCallback;
    public CopyOnWriteArraySet<GnssDataListener> listeners = new CopyOnWriteArraySet<>();

    public void setMode(int mode) {

        PositioningEngine.getInstance().setMode(mode);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public final void dispatchMeasurements(GnssMeasurementsEvent event, boolean pending) {

        PositioningEngine.getInstance().onMeasurements(event, pending);
    }

    public void setChannel(int channelId, String channelName) {
        // These are static fields, so the assignment changes the shared values before they are
        // pushed to the engine.
        this.channelId = channelId;
        this.channelName = channelName;
        PositioningEngine.getInstance().setChannelName(channelName);
        PositioningEngine.getInstance().setChannelId(channelId);
    }

    /**
     * Cleared by each location update and set by retryRunnable; passed to the engine with every
     * measurement event.
     */
    public volatile boolean pending = false;
    // Re-registers the measurement callback when no location update arrived within the retry delay.
    public Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            // After stop, a runnable that is still queued does nothing.
            if (running) {
                registerMeasurements();
                pending = true;
            }
        }
    };
    public static final long retryDelayMs = 10000;

    public void onLocationChanged(Location location) {
        if (!running) return;

        // The engine gets every fix while running, whether or not retry is enabled.
        PositioningEngine.getInstance().onLocation(location);

        pending = false;
        if (!retryEnabled || handler == null) return;

        // Removing and re-posting makes a watchdog: fixes at 0 s and 4 s with none later make the
        // runnable fire at 14 s.
        handler.removeCallbacks(retryRunnable);
        handler.postDelayed(retryRunnable, retryDelayMs);
    }

    public void setLevel(int level) {

        PositioningEngine.getInstance().setLevel(level);
    }

    public void reportFix(float az, float lat, float lng, int level, long ts) {

        PositioningEngine.getInstance().onFix(az, lat, lng, level, ts);
    }

    public void reportLabel(String label) {

        PositioningEngine.getInstance().setLabel(label);
    }

    public void reportRaw(byte[] p, long[] w, long ts) {

        PositioningEngine.getInstance().onRaw(p, w, ts);
    }

    public void reset() {

        PositioningEngine.getInstance().reset();
    }

    public void stop() {
        if (!running) {
            return;
        }
        try {
            if (nmeaEnabled) {
                unregisterNmeaListener();
                // NMEA recording is stopped only on the same path that registered NMEA.
                stopRecording();
            }

            if (measurementsEnabled) {
                unregisterMeasurements();
            }
            // Cancels a queued retry so it cannot re-register measurements after teardown.
            if (retryEnabled && handler != null) {
                handler.removeCallbacks(retryRunnable);
            }

            PositioningEngine.getInstance().release();
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        // Cleared even when teardown throws, so start can run again.
        running = false;
    }

    public final void stopRecording() {

        PositioningEngine.getInstance().stopRecording();
    }
}
