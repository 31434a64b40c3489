/*
 * Shared hub that multiplexes one location-update subscription and station-info callbacks across
 * many listeners. Registering the first LocationCallback starts low-frequency updates and arms a
 * 31-second timeout. Each location fix re-arms that timeout, so it fires only after a silent
 * stretch and then reports the last recorded error. Removing the last listener, or calling
 * stopUpdates, cancels both the subscription and the timeout. Station results arrive through
 * onStationSuccess and onStationError, which post delivery to the main thread; listener lists are
 * guarded by this object's monitor, and location callbacks iterate copies taken under that lock.
 */
package c4;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.didi.loc.business.locatepoi.StationCallback;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.sdk.poibase.model.poi.ReverseStationsInfo;

import java.util.ArrayList;
import java.util.List;

public class LocationHelper {

    /**
     * Threshold for isSignificantMove: the distance must be strictly greater than 30, so a
     * distance of exactly 30 is not significant.
     */
    public final static double SIGNIFICANT_DISTANCE = 30;
    public final static int STATUS_OK = 0;
    // time without a location update before listeners get the last error
    public final static long TIMEOUT_MS = 31 * 1000;

    public static volatile boolean enabled = true;
    public static LocationHelper instance;

    public List<LocationCallback> listeners = new ArrayList<>();
    public Handler handler;
    public com.didi.loc.business.locatepoi.StationInfoProvider stationInfoProvider;
    public List<StationCallback> stationListeners = new ArrayList<>();
    public final String tag = "LocationHelper";
    public Context context;


    public static final int INVALID_VALUE = -1;
    public static final int LEVEL_HIGH = 2;
    public static final int LEVEL_MEDIUM = 1;


    /**
     * Double-checked lazy creation. Only the first call's context is used; later calls return the
     * same object whatever context they pass.
     */
    public static LocationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (LocationHelper.class) {
                if (instance == null) {
                    instance = new LocationHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Keeps the application context so the long-lived singleton does not retain the passed-in
     * context. lastError starts as an empty ErrInfo, so timeoutTask can read it before any error
     * has arrived.
     */
    public LocationHelper(Context context) {
        this.context = context.getApplicationContext();
        // The handler is bound to the main looper, so timeout reports and station deliveries run
        // on the main thread.
        handler = new Handler(Looper.getMainLooper());
        lastError = new ErrInfo();
    }

    public DIDILocation getCurrentLocation() {
        return DIDILocationManager.getInstance(context).getLastKnownLocation();
    }

    public ReverseStationsInfo getStationInfo() {
        return getStationProvider().getStationsInfo();
    }

    /**
     * Duplicates are ignored. A new listener first gets the cached stations, or a nonzero error
     * code, synchronously on the caller's thread before it is added. With no info and an error
     * code of 0, it hears nothing until the next delivery.
     */
    public synchronized void addStationListener(final StationCallback listener) {
        if (stationListeners.contains(listener)) {
            return;
        }
        ReverseStationsInfo info = getStationInfo();
        if (info != null) {
            listener.onSuccess(info);
        } else {
            int error = getStationProvider().getErrorCode();
            if (error != 0) {
                listener.onError(error);
            }

        }
        stationListeners.add(listener);
    }

    public synchronized void removeStationListener(final StationCallback listener) {
        if (!stationListeners.contains(listener)) {
            return;
        }
        stationListeners.remove(listener);
    }


    /**
     * Creates the provider once, lazily, locking on the class object.
     */
    public final com.didi.loc.business.locatepoi.StationInfoProvider getStationProvider() {
        if (stationInfoProvider == null) {
            synchronized (LocationHelper.class) {
                if (stationInfoProvider == null) {
                    stationInfoProvider = new com.didi.loc.business.locatepoi.StationInfoProvider(context);
                }
            }
        }

        return stationInfoProvider;
    }


    public void onPoiChanged(com.didi.loc.business.locatepoi.PushPacket pushPacket) {
    }

    /**
     * Delivery is posted to the main thread, so listeners receive it later, not inside this call.
     */
    public final void onStationSuccess(final ReverseStationsInfo info) {
        LogHelper2.verbose("success: " + info);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (stationListeners != null) {
                    for (StationCallback listener : stationListeners) {
                        listener.onSuccess(info);
                    }
                }
            }
        });
    }

    public final void onStationError(final int error) {
        LogHelper2.verbose("err: " + error);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listeners != null) {
                    for (StationCallback listener : stationListeners) {
                        listener.onError(error);
                    }
                }
            }
        });
    }


    /**
     * Handed to the location manager on the first registration and removed again once the listener
     * list empties.
     */
    public DIDILocationListener locationListener = new DIDILocationListener() {
        @Override
        public void onLocationChanged(DIDILocation didiLocation) {
            // Cancelling before re-posting keeps at most one timeout pending and restarts the
            // 31-second window at every fix.
            handler.removeCallbacks(timeoutTask);
            handler.postDelayed(timeoutTask, TIMEOUT_MS);
            List<LocationCallback> snapshot;
            // Copying under the lock lets callbacks run without holding it, so they may register
            // or unregister listeners without disturbing this iteration.
            synchronized (LocationHelper.this) {
                snapshot = new ArrayList<>(listeners);
            }
            for (LocationCallback listener : snapshot) {
                listener.onLocationChanged(didiLocation);
            }
        }

        @Override
        public void onLocationError(int i, ErrInfo errInfo) {
            lastError = errInfo;
        }

        @Override
        public void onStatusUpdate(String s, int i, String s1) {
            List<LocationCallback> snapshot;
            synchronized (LocationHelper.this) {
                snapshot = new ArrayList<>(listeners);
            }
            for (LocationCallback listener : snapshot) {
                listener.onStatusUpdate(s, i, s1);
            }
        }
    };

    public ErrInfo lastError;

    /**
     * Runs once per silent stretch and does not re-post itself. The next timeout is armed only by
     * a new fix or by a fresh first registration.
     */
    public Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            // An errNo of 0 equals STATUS_OK, so 1000 is substituted. For example, the initial
            // empty ErrInfo reaches listeners as status 1000.
            int statuscode = lastError.getErrNo();
            if (statuscode == 0) {
                statuscode = 1000;
            }
            List<LocationCallback> snapshot;
            synchronized (LocationHelper.this) {
                snapshot = new ArrayList<>(listeners);
            }
            for (LocationCallback listener : snapshot) {
                listener.onLocationError(statuscode, lastError);
            }
        }
    };


    /**
     * Returns INVALID_VALUE for null. Returns STATUS_OK for a duplicate without a second
     * onRegistered call. Otherwise the listener is added and onRegistered is called while this
     * lock is held.
     */
    public synchronized int registerListener(LocationCallback listener) {
        if (listener == null) {
            return INVALID_VALUE;
        }
        if (listeners.contains(listener)) {
            LogHelper2.info("listener: " + listener.hashCode() + "  has register");
            return STATUS_OK;
        }
        listeners.add(listener);
        listener.onRegistered();
        int ret = STATUS_OK;
        // Only the change from zero to one listener subscribes, and the result of
        // requestLocationUpdates becomes the return value. Later registrations return STATUS_OK.
        if (listeners.size() == 1) {
            DIDILocationManager locationManager = DIDILocationManager
                    .getInstance(context);
            DIDILocationUpdateOption option = locationManager.getDefaultLocationUpdateOption();
            option.setIntervalMode(DIDILocationUpdateOption.IntervalMode.LOW_FREQUENCY);
            option.setModuleKey("home_page");
            ret = locationManager.requestLocationUpdates(locationListener, option);
            handler.postDelayed(timeoutTask, TIMEOUT_MS);
        }
        return ret;
    }

    /**
     * Drops every listener without notifying any of them and cancels the subscription and the
     * pending timeout. A later registerListener starts over.
     */
    public synchronized void stopUpdates() {
        listeners.clear();
        DIDILocationManager.getInstance(context).removeLocationUpdates(locationListener);
        handler.removeCallbacks(timeoutTask);
    }

    public synchronized void unregisterListener(LocationCallback listener) {
        if (listener == null) {
            return;
        }
        if (!listeners.contains(listener)) {
            LogHelper2.info("listener: " + listener.hashCode() + " not register");
            return;
        }
        listeners.remove(listener);
        // With the last listener gone, updates and the timeout are both stopped, so nothing fires
        // into an empty list.
        if (listeners.size() == 0) {
            DIDILocationManager.getInstance(context).removeLocationUpdates(locationListener);
            handler.removeCallbacks(timeoutTask);
        }
    }

    public boolean isSignificantMove(DIDILocation loc1, DIDILocation loc2) {
        return DIDILocation.distanceBetween(loc1, loc2) > SIGNIFICANT_DISTANCE;
    }

    // maps a provider and its location type to a level, INVALID_VALUE if unknown
    public static int toLocationType(String provider, int type) {
        // For example, ("gps", 1024) gives LEVEL_HIGH (2) and ("cell", 1) gives 0, while ("wifi",
        // 768) matches no inner case, breaks out and returns INVALID_VALUE. Matching is
        // case-sensitive, and a null provider throws NullPointerException from the string switch.
        switch(provider) {
            case "gps":
                switch (type) {
                case 0:
                case 768:
                    return LEVEL_MEDIUM;
                case 1024:
                    return LEVEL_HIGH;
                case 256:
                    return 0;
                }
                break;
            case "wifi":
                switch (type) {
                case 0:
                    return LEVEL_MEDIUM;
                case 32:
                    return LEVEL_HIGH;
                case 16:
                    return 0;
                }
                break;
            case "cell":
                switch(type) {
                case 0:
                    return LEVEL_MEDIUM;
                case 1:
                    return 0;
                case 2:
                    return LEVEL_HIGH;
                }
                break;
            }
        return INVALID_VALUE;
    }

    /**
     * onRegistered fires once on a successful registration. Fixes and status updates are forwarded
     * from the location listener, and onLocationError comes only from the timeout.
     */
    public interface LocationCallback {
        void onStatusUpdate(String name, int status, String desc);
        void onLocationError(int statusCode, ErrInfo audition);
        void onRegistered();
        void onLocationChanged(DIDILocation location);
    }
}
