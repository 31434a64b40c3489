/*
 * Tracks the driver's position through the location SDK: startLocate registers one shared
 * listener, every fix (pushed by the SDK or pulled by refresh) passes through takeFix, and only
 * strictly newer fixes are stored and sent to the location listeners. The last fix lives in a
 * volatile field so the getters can read it from any thread, while the city lives in a preferences
 * group that clear wipes. The locating flag makes start and stop notices fire once per transition.
 * Offline and serving are asked of the options' callback set by initialize, so they answer false
 * until initialize has run with a callback.
 */
package com.didi.sdk.business.api;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.DIDILocationManagerImpl;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The driver's current place: the location SDK's last fix, kept while locating, and the
 * current city, kept in the app's settings. The options set with {@link #initialize} say whether
 * the driver is online and serving. Location listeners hear of each new fix; locate-state listeners
 * of locating starting and stopping.
 */
public class CityInfoProvider {

    /** Milliseconds between two location updates unless set otherwise. */
    public static final long DEFAULT_REFRESH_INTERVAL = 3000L;

    /**
     * The city and its name are the only entries in this group, which is why clear can wipe the
     * whole group.
     */
    private static final String PREFS = "city_info";
    private static final String KEY_CITY_ID = "city_id";
    private static final String KEY_CITY_NAME = "city_name";
    private static final CityInfoProvider INSTANCE = new CityInfoProvider();

    /**
     * Bound to the main looper, so scheduled refreshes always run on the main thread whatever
     * thread scheduleCheck is called from.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable refreshTask = this::refresh;
    /**
     * One listener instance for the whole life of the provider, so removeLocationUpdates in
     * startLocate and stopLocate always removes the very registration that was made.
     */
    private final DIDILocationListener locationListener = new DIDILocationListener() {
        @Override
        public void onLocationChanged(DIDILocation fix) {
            takeFix(fix);
        }

        // Errors and status changes are ignored: the last good fix is kept and listeners hear
        // nothing.
        @Override
        public void onLocationError(int errorCode, ErrInfo errInfo) {
        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {
        }
    };

    /**
     * Copy-on-write lists let a listener remove itself, or be added, while a notice loop is
     * running, without a ConcurrentModificationException.
     */
    private final List<LocationModels.LocationListener> locationListeners = new CopyOnWriteArrayList<>();
    private final List<LocationModels.LocateStateCallback> locateStateListeners = new CopyOnWriteArrayList<>();
    private CityUpdateOptions options;
    /**
     * Volatile because SDK callbacks and the main-thread refresh may write it while other threads
     * read it; each reader copies it to a local first so the null check and the use see the same
     * fix.
     */
    private volatile DIDILocation lastFix;
    private boolean locating;
    private long refreshInterval = DEFAULT_REFRESH_INTERVAL;

    public static CityInfoProvider getInstance() {
        return INSTANCE;
    }

    public static CityInfoProvider instance() {
        return INSTANCE;
    }

    public void initialize(CityUpdateOptions options) {
        this.options = options;
    }

    public String getCityId() {
        return prefs().getString(KEY_CITY_ID, "");
    }

    public String getCityName() {
        return prefs().getString(KEY_CITY_NAME, "");
    }

    /** Keeps the city that the city update found. */
    public void setCity(String cityId, String cityName) {
        prefs().edit().putString(KEY_CITY_ID, cityId).putString(KEY_CITY_NAME, cityName).apply();
    }

    public double getLatitude() {
        DIDILocation fix = lastFix;
        // 0.0 for both coordinates until the first fix, so callers cannot tell "no fix" from a
        // real 0,0 by these getters; getLocation returns null instead.
        return fix == null ? 0.0 : fix.getLatitude();
    }

    public double getLongitude() {
        DIDILocation fix = lastFix;
        return fix == null ? 0.0 : fix.getLongitude();
    }

    public double getLat() {
        return getLatitude();
    }

    public double getLng() {
        return getLongitude();
    }

    /** The last fix, or null without one. */
    public LocationModels.Location getLocation() {
        DIDILocation fix = lastFix;
        // A new wrapper per call, built from the current fix.
        return fix == null ? null : new LocationModels.Location(fix);
    }

    public void addLocationListener(LocationModels.LocationListener listener) {
        // Null and an already added listener are ignored, so each listener hears a fix once.
        if (listener != null && !locationListeners.contains(listener)) {
            locationListeners.add(listener);
        }
    }

    public void removeLocationListener(LocationModels.LocationListener listener) {
        locationListeners.remove(listener);
    }

    public void addLocateStateListener(LocationModels.LocateStateCallback listener) {
        if (listener != null && !locateStateListeners.contains(listener)) {
            locateStateListeners.add(listener);
        }
    }

    /** The provider of the last fix ("gps", "network", ...), or null without a fix. */
    public String getLocationSource() {
        DIDILocation fix = lastFix;
        return fix == null ? null : fix.getProvider();
    }

    /** Offline when the options say the driver is not online; without options, not offline. */
    public boolean isOffline() {
        // Without options or a callback this is false, so a provider that was never initialized
        // reads as online.
        return options != null && options.getCallback() != null && !options.getCallback().isOnline();
    }

    /** Serving when the options say the driver is active on an order. */
    public boolean isServing() {
        return options != null && options.getCallback() != null && options.getCallback().isActive();
    }

    public boolean isLocating() {
        return locating;
    }

    /** Asks the location SDK for updates, when the app may locate. */
    public void startLocate() {
        Context context = AppContextHolder.getInstance().getAppContext();
        // Returns without touching the SDK or the locating flag, so isLocating stays false when
        // the context is missing or no location permission is held.
        if (context == null || !mayLocate()) {
            return;
        }
        DIDILocationManager manager = DIDILocationManager.getInstance(context);
        DIDILocationUpdateOption option = manager.getDefaultLocationUpdateOption();
        // The SDK's slowest mode that is not slower than the refresh interval.
        for (DIDILocationUpdateOption.IntervalMode mode : DIDILocationUpdateOption.IntervalMode.values()) {
            if (mode.getValue() <= refreshInterval) {
                option.setIntervalMode(mode);
            }
        }
        option.setModuleKey("city_info");
        // Fused location in all scenes, where its toggle allows, from the locate start on.
        DIDILocationManagerImpl.getInstance(context).startFlp();
        // Removing first makes a repeat call, such as one from setRefreshInterval, replace the
        // registration with the new option rather than add a second one.
        manager.removeLocationUpdates(locationListener);
        manager.requestLocationUpdates(locationListener, option);
        // Start listeners hear only the change from stopped to locating, not each restart with a
        // new interval.
        if (!locating) {
            locating = true;
            for (LocationModels.LocateStateCallback listener : locateStateListeners) {
                listener.onLocateStart();
            }
        }
    }

    public void stopLocate() {
        Context context = AppContextHolder.getInstance().getAppContext();
        if (context != null) {
            // The updates and fused location are stopped together, mirroring startLocate, whenever
            // a context exists, even if locating never started.
            DIDILocationManager.getInstance(context).removeLocationUpdates(locationListener);
            DIDILocationManagerImpl.getInstance(context).stopFlp();
        }
        if (locating) {
            locating = false;
            for (LocationModels.LocateStateCallback listener : locateStateListeners) {
                listener.onLocateStop();
            }
        }
    }

    /** Milliseconds between location updates; a running locate takes the new interval at once. */
    public void setRefreshInterval(long intervalMillis) {
        refreshInterval = intervalMillis;
        if (locating) {
            // Re-running startLocate swaps the SDK request for one with the new interval; when
            // stopped, the value is only kept for the next start.
            startLocate();
        }
    }

    /** Refreshes the location after the delay in milliseconds, replacing a refresh still pending. */
    public void scheduleCheck(long delayMillis) {
        // Removing first keeps at most one refresh pending; for example, scheduleCheck(5000) and
        // then scheduleCheck(1000) leave a single refresh due after 1000 ms.
        handler.removeCallbacks(refreshTask);
        handler.postDelayed(refreshTask, delayMillis);
    }

    /** Takes the location SDK's last fix when it is newer than the one held. */
    public void refresh() {
        Context context = AppContextHolder.getInstance().getAppContext();
        if (context == null || !mayLocate()) {
            return;
        }
        // A pull of the SDK's cached fix, which goes through the same newer-than check as pushed
        // fixes, so a pull never repeats a fix the listeners already heard.
        DIDILocation last = DIDILocationManager.getInstance(context).getLastKnownLocation();
        if (last != null) {
            takeFix(last);
        }
    }

    /**
     * Keeps and tells of a fix newer than the one held; a new request is handed the SDK's last fix
     * again, and a fix no newer than the one held is no new fix.
     */
    private void takeFix(DIDILocation fix) {
        // Strictly newer only: a fix with the same time as the held one is dropped, and the first
        // fix is always taken.
        if (lastFix != null && fix.getTime() <= lastFix.getTime()) {
            return;
        }
        lastFix = fix;
        notifyFix(fix);
    }

    private void notifyFix(DIDILocation fix) {
        // Every listener is handed the same Location and LocationResult objects, each listener
        // gets both callbacks, and listeners run on the thread that delivered the fix.
        LocationModels.Location location = new LocationModels.Location(fix);
        LocationModels.LocationResult result = new LocationModels.LocationResult(location);
        for (LocationModels.LocationListener listener : locationListeners) {
            listener.onLocationChanged(location);
            listener.onLocationReceived(result);
        }
    }

    /** Forgets the location and the city, as at sign-out. */
    public void clear() {
        lastFix = null;
        // Wipes the whole preferences group, so both the city id and the city name read as ""
        // afterwards.
        prefs().edit().clear().apply();
    }

    private boolean mayLocate() {
        Context context = AppContextHolder.getInstance().getAppContext();
        // Either fine or coarse location is enough; the permission is checked on each call, so a
        // grant or revoke takes effect on the next start or refresh.
        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private static SharedPreferences prefs() {
        return AppContextHolder.getInstance().getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
