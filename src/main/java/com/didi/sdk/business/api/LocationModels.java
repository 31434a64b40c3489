/*
 * Wraps the location SDK's fix in read-only views: LocationInfo and its subclass Location read
 * every value from the wrapped fix at call time, LocationResult hands back the raw fix, and the
 * listener types deliver each new fix in both forms.
 */
package com.didi.sdk.business.api;

import android.location.LocationManager;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

/**
 * The location types of the business API: a device fix as the app sees it, and the listeners told
 * of new fixes and of locating starting and stopping.
 */
public interface LocationModels {

    /** A fix of the location SDK: place, time and the provider that made it. */
    class LocationInfo {
        /**
         * Never replaced after construction; a null fix makes every getter below throw
         * NullPointerException.
         */
        protected final DIDILocation fix;

        public LocationInfo(DIDILocation fix) {
            this.fix = fix;
        }

        public double getLatitude() {
            return fix.getLatitude();
        }

        public double getLongitude() {
            return fix.getLongitude();
        }

        public float getAccuracy() {
            return fix.getAccuracy();
        }

        public float getSpeed() {
            return fix.getSpeed();
        }

        public float getBearing() {
            return fix.getBearing();
        }

        public String getProvider() {
            return fix.getProvider();
        }

        /** Whether the fix came from satellites rather than the network. */
        public boolean isGpsLocation() {
            // Calls equals on the constant, so a fix whose provider is null gives false rather
            // than throwing.
            return LocationManager.GPS_PROVIDER.equals(fix.getProvider());
        }

        /** The time of the fix in milliseconds since the epoch. */
        public long getTime() {
            return fix.getTime();
        }

        /**
         * Returns the same value as getTime; both read the fix's time.
         */
        public long getTimeMillis() {
            return fix.getTime();
        }
    }

    /** The current location, as {@link CityInfoProvider#getLocation()} gives it. */
    class Location extends LocationInfo {
        public Location(DIDILocation fix) {
            super(fix);
        }
    }

    /** A new fix as told to {@link LocationListener#onLocationReceived}. */
    class LocationResult {
        private final Location location;

        public LocationResult(Location location) {
            this.location = location;
        }

        /** The location SDK's {@link DIDILocation}. */
        public Object getLocation() {
            // Typed Object, so callers cast it to DIDILocation; it reads the protected fix of the
            // held Location directly.
            return location.fix;
        }
    }

    /** Told of every new fix, in both forms. */
    interface LocationListener {
        void onLocationChanged(LocationInfo info);

        void onLocationReceived(LocationResult result);
    }

    /** A {@link LocationListener} that takes the form it needs. */
    abstract class LocationCallback implements LocationListener {
        /**
         * Both methods do nothing by default, so a subclass overrides only the form it uses.
         */
        @Override
        public void onLocationChanged(LocationInfo info) {
        }

        @Override
        public void onLocationReceived(LocationResult result) {
        }
    }

    /** Told when locating starts and stops. */
    interface LocateStateCallback {
        void onLocateStart();

        void onLocateStop();
    }
}
