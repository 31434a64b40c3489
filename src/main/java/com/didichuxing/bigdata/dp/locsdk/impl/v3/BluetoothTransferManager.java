/*
 * Singleton bridge between the SDK and the transfer service found through ServiceLoader. Incoming
 * records go from setData through LocationConverter and toBluetoothLocation, are kept as
 * lastBtLocation, and are then handed to the listeners. Outgoing DIDILocations go from
 * sendLocation through the filter check and history into a LocationInfo map for setLocData. init
 * must run before sendLocation sends anything, and release clears all state, including the shared
 * GpsBtLocFilter.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.location.Location;
import android.os.SystemClock;

import com.didi.bluetooth.protocol.gps.LocationInfo;
import com.didi.flp.data_structure.FLPLocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

import b4.LocationConverter;
import fusion.location.GpsBtLocFilter;
import spi.ServiceLoader;
import transferapi.LocService;
import transferapi.LocTransferApi;

/**
 * Exchanges fixes with a paired Bluetooth device through the registered LocTransferApi, which it
 * starts with the location side and stops on release: location records received from it go to the
 * listeners as Bluetooth locations, and sendLocation hands the phone's fixes over, except a GPS fix
 * that GpsBtLocFilter drops against the last Bluetooth one.
 */
public class BluetoothTransferManager {

    /** Data type of the plain location records that LocationConverter maps. */
    public static final int TYPE_LOCATION = 2;
    /** Fixes handed over that GpsBtLocFilter may look back on. */
    public static final int HISTORY_SIZE = 10;

    public interface BluetoothLocationListener {
        void onBluetoothLocation(BluetoothLocation location);
    }

    /**
     * Holder idiom: the JVM creates INSTANCE on the first getInstance call, once and
     * thread-safely.
     */
    public static class InstanceHolder {
        public static final BluetoothTransferManager INSTANCE = new BluetoothTransferManager();
    }

    public static BluetoothTransferManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Copy-on-write, so the dispatched loop walks a snapshot while listeners are added or removed
     * on other threads.
     */
    public final CopyOnWriteArraySet<BluetoothLocationListener> listeners = new CopyOnWriteArraySet<>();
    public Context context;
    public LocTransferApi transferApi;
    /** The last Bluetooth fix, as GpsBtLocFilter takes it. */
    public volatile FLPLocation lastBtLocation;
    /**
     * Oldest first; sendLocation caps it at HISTORY_SIZE entries by dropping index 0.
     */
    public final ArrayList<FLPLocation> history = new ArrayList<>();

    /** Runs on the transfer's thread; the listeners are told on the SDK's main thread. */
    public final LocService locService = new LocService() {
        @Override
        public void setData(int type, Map<String, String> data) {
            // Other data types are ignored; only TYPE_LOCATION maps are converted.
            if (type != TYPE_LOCATION) {
                return;
            }
            final BluetoothLocation location = toBluetoothLocation(LocationConverter.mapToLocationInfo(data));
            // SOURCE_0 becomes bluetooth-gps, SOURCE_1 becomes bluetooth-flp, and any other source
            // gets BluetoothLocation.PROVIDER.
            String provider = location.getSource() == BluetoothLocation.SOURCE_0 ? "bluetooth-gps"
                    : location.getSource() == BluetoothLocation.SOURCE_1 ? "bluetooth-flp" : BluetoothLocation.PROVIDER;
            // Stored before the dispatch, so a sendLocation that runs after this line filters
            // against the newest Bluetooth fix even before the listeners have been told.
            lastBtLocation = toFlpLocation(location.toLocation(), provider);
            // Listeners get the BluetoothLocation itself, not the FLPLocation kept for filtering.
            ThreadDispatcher.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    for (BluetoothLocationListener listener : listeners) {
                        listener.onBluetoothLocation(location);
                    }
                }
            });
        }
    };

    private BluetoothTransferManager() {
    }

    public void init(Context context) {
        if (context != null) {
            // Only the application context is kept; a null context leaves any earlier one in
            // place.
            this.context = context.getApplicationContext();
        }
        // The service is looked up only while transferApi is null; every init call then adds
        // locService and starts the transfer again.
        if (transferApi == null) {
            transferApi = ServiceLoader.load(LocTransferApi.class).get();
        }
        // If no implementation is registered, transferApi stays null: locService is never added
        // and sendLocation drops every fix.
        if (transferApi != null) {
            transferApi.addLocService(locService);
            transferApi.start();
        }
    }

    public void addListener(BluetoothLocationListener listener) {
        listeners.add(listener);
    }

    public void removeListener(BluetoothLocationListener listener) {
        listeners.remove(listener);
    }

    public void sendLocation(DIDILocation location) {
        // Before a successful init, or with a null location, the fix is dropped without notice.
        if (location == null || transferApi == null) {
            return;
        }
        Location fix = new Location(location.getProvider());
        fix.setLatitude(location.getLatitude());
        fix.setLongitude(location.getLongitude());
        fix.setBearing(location.getBearing());
        fix.setTime(location.getTime());
        // getLocalElapsedRealtime is scaled by a million into nanoseconds; for example, 12345
        // becomes 12345000000.
        fix.setElapsedRealtimeNanos(location.getLocalElapsedRealtime() * 1000000L);
        // Only GPS-sourced fixes are checked. The filter sees the history and the last Bluetooth
        // fix before the new fix is added, and a dropped fix is neither stored nor sent.
        if (DIDILocation.SOURCE_GPS.equals(location.getSource())
                && GpsBtLocFilter.getInstance().shouldFilter(history, lastBtLocation, fix, 0)) {
            return;
        }
        // Stored under the DIDILocation's own provider.
        history.add(toFlpLocation(fix, location.getProvider()));
        // Example: the eleventh fix makes the size 11, so the oldest is removed and 10 remain.
        if (history.size() > HISTORY_SIZE) {
            history.remove(0);
        }
        LocationInfo info = new LocationInfo();
        // Longitude, latitude and altitude are narrowed to float, the type LocationInfo takes them
        // in.
        info.setLng((float) location.getLongitude());
        info.setLat((float) location.getLatitude());
        info.setAccuracy(location.getAccuracy());
        info.setSource(BluetoothLocation.toSource(location));
        info.setBearing(location.getBearing());
        info.setSpeed(location.getSpeed());
        info.setAltitude((float) location.getAltitude());
        info.setTimestampLoc(location.getTime());
        // Two times go out: the fix time and this device's wall-clock send time.
        info.setTimestampMobile(System.currentTimeMillis());
        transferApi.setLocData(TYPE_LOCATION, LocationConverter.locationInfoToMap(info));
    }

    public void release() {
        // Listeners are cleared first, so a record already posted but not yet run is handed to
        // nobody.
        listeners.clear();
        if (transferApi != null) {
            transferApi.removeLocService(locService);
            transferApi.stop();
        }
        lastBtLocation = null;
        history.clear();
        // Resets the filter too, because GpsBtLocFilter is a single shared instance that every
        // sendLocation consults.
        GpsBtLocFilter.getInstance().reset();
    }

    /** Received now: the local times are this device's. */
    public static BluetoothLocation toBluetoothLocation(LocationInfo info) {
        BluetoothLocation location = new BluetoothLocation();
        location.setLongitude(info.getLng());
        location.setLatitude(info.getLat());
        location.setAccuracy(info.getAccuracy());
        location.setBearing(info.getBearing());
        location.setSpeed(info.getSpeed());
        location.setAltitude(info.getAltitude());
        location.setSource(info.getSource());
        location.setTimestampLoc(info.getTimestampLoc());
        location.setTimestampMobile(info.getTimestampMobile());
        // Arrival times come from this device's clocks, while the two timestamps copied above are
        // the sender's.
        location.setLocalElapsedRealtime(SystemClock.elapsedRealtime());
        location.setLocalTime(System.currentTimeMillis());
        return location;
    }

    /** The fix under the provider GpsBtLocFilter reads; its bearing stands for the line direction. */
    public static FLPLocation toFlpLocation(Location fix, String provider) {
        FLPLocation location = new FLPLocation(provider);
        // set copies every field of fix, including its provider, so the setProvider call that
        // follows puts the given name back.
        location.set(fix);
        location.setProvider(provider);
        location.lineDirection = fix.getBearing();
        return location;
    }
}
