/*
 * Turns incoming location fixes into LocationResult objects, passes them to one registered
 * observer, and also answers polled requests for the current location. onLocationUpdate drops
 * errors, fixes that are not GPS-like and near-duplicates, then publishes the fix globally,
 * converts it and records it as lastLocation. lastLocation is shared by all these paths: it drives
 * the duplicate check, supplies a fallback bearing during conversion, and is overwritten both by
 * updates and by polling. Setting or removing the observer clears it.
 */
package app.navigation.core;

import navigation.LocationInfo2;
import navigation.NavigationGlobal;
import navigation.SessionProvider;

import com.didi.hawaii.log.HWLog;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import location.LocationResult;
import provider.LocationSource;

public class LocationHandler implements LocationSource {
    /**
     * Window in milliseconds within which a fix equal to the previous one is dropped.
     */
    public static final int MIN_INTERVAL_MS = 700;
    public SessionProvider sessionProvider = null;
    /**
     * Most recently accepted or polled fix; null until the first one arrives and after each
     * observer change.
     */
    public LocationInfo2 lastLocation;
    public com.didi.hawiinav.location.sevengrvhr_2 observer;

    /**
     * Only error code 0 with a non-null, GPS-like fix is handled; anything else is ignored without
     * logging and leaves lastLocation unchanged.
     */
    public void onLocationUpdate(LocationInfo2 locationInfo, int errorCode, String desc) {
        if (errorCode == 0 && locationInfo != null && locationInfo.isGpsLike()) {
            // Skip an update that repeats the previous one within the minimum interval
            if (null != lastLocation && locationInfo.time > 0 && locationInfo.time - lastLocation.time < MIN_INTERVAL_MS) {
                // Both the interval check and the sameness check must hold to drop a fix; e.g. a
                // fix 500 ms after the last one is dropped only if isSameLocation reports it equal,
                // while one 700 ms later always passes. A non-positive time bypasses the
                // check.
                if (lastLocation.isSameLocation(locationInfo)) {
                    HWLog.sevenbjlrh("hw", "onLocationChanged return.");
                    return;
                }
            }
            // The global current location is set before conversion, so it updates even when no
            // observer is attached.
            NavigationGlobal.setCurrentLocation(locationInfo);

            // Conversion runs while lastLocation still holds the previous fix, which lets
            // toLocationResult borrow that fix's bearing; assigning lastLocation first would make
            // a zero bearing fall back to itself.
            LocationResult loc = toLocationResult(locationInfo);
            lastLocation = locationInfo;
            // lastLocation is already updated here, so a fix that reaches no observer still counts
            // for the next duplicate check.
            if (observer != null && loc != null) {
                observer.sevengrvhr(loc);
            } else {
                HWLog.sevenbjlrh("hw", "mLocationObserver == null && loc == null");
            }
        }
    }

    @Override
    public void removeObserver(com.didi.hawiinav.location.sevengrvhr_2 observer) {
        this.observer = null;
        lastLocation = null;
    }

    @Override
    public void setObserver(com.didi.hawiinav.location.sevengrvhr_2 observer) {
        // Clearing the last fix means the first update after attaching always passes the duplicate
        // check.
        lastLocation = null;
        this.observer = observer;
    }

    public final LocationResult toLocationResult(LocationInfo2 location) {
        // A missing or non-GPS-like fix gives null.
        if (location == null || !location.isGpsLike()) {
            return null;
        }
        LocationResult locationResult = new LocationResult();
        // Every converted fix gets status 2, and radius below repeats the accuracy value.
        locationResult.status = 2;
        locationResult.longitude = location.getLongitude();
        locationResult.latitude = location.getLatitude();
        locationResult.accuracy = location.getAccuracy();
        locationResult.altitude = location.getAltitude();
        locationResult.speed = location.getSpeed();
        locationResult.bearing = location.getBearing();
        locationResult.radius = location.getAccuracy();
        locationResult.timestamp = location.getTime();
        locationResult.rotation = location.getRotation();
        locationResult.tilt = location.getPitch();
        locationResult.satelliteCount = location.getSatelliteCount();
        locationResult.locationType = location.getSourceType();
        locationResult.gpsStatus = location.gpsStatus;
        locationResult.speedAccuracy = location.speedAccuracy;
        locationResult.fixType = location.fixType;
        locationResult.hdop = location.hdop;
        locationResult.snapDistance = location.snapDistance;
        locationResult.matchLevel = location.matchLevel;
        locationResult.mockFlag = location.mock;

        if (lastLocation != null) {
            // A bearing within 1e-05 of zero is treated as missing and replaced by the previous
            // fix's bearing; for example 0.000001 becomes 87.5 if the last fix had 87.5. With no
            // previous fix the near-zero value is kept.
            if (Math.abs(location.getBearing()) < 1e-05) {
                locationResult.bearing = lastLocation.getBearing();
            }
        }
        String kind = location.getProvider();
        String referenceKind = DIDILocation.KIND_GPS;
        HWLog.sevenbjlrh("hw", "getLocationResult_s1="+kind+",s2="+referenceKind);

        // These are separate checks, so a later match overrides an earlier one: FLP_VDR gives 1,
        // FLP_TUNNEL 2, FLP_GPS, NLP, Bluetooth and cache give 3, and plain GPS gives 4. Any other
        // provider leaves locationSource as LocationResult initialises it.
        if (location.getProvider().equals(DIDILocation.KIND_FLP_VDR)) {
            locationResult.locationSource = 1;
        } else if (location.getProvider().equals(DIDILocation.KIND_FLP_TUNNEL)) {
            locationResult.locationSource = 2;
        }
        if (location.getProvider().equals(DIDILocation.KIND_FLP_GPS)) {
            locationResult.locationSource = 3;
        }
        if (location.getProvider().equals(DIDILocation.KIND_NLP)) {
            locationResult.locationSource = 3;
        }
        if (location.getProvider().equals(DIDILocation.KIND_BLUETOOTH)) {
            locationResult.locationSource = 3;
        }
        if (location.getProvider().equals(DIDILocation.KIND_CACHE)) {
            locationResult.locationSource = 3;
        }
        if (location.getProvider().equals(referenceKind)) {
            locationResult.locationSource = 4;
        }
        return locationResult;
    }

    public void setLocationSource(SessionProvider sessionProvider) {
        this.sessionProvider = sessionProvider;
    }

    @Override
    public double getRadius() {
        // Gives 0 when no result is available, otherwise the accuracy copied into radius.
        LocationResult location = getLocationResult();
        return location == null ? 0 : location.radius;
    }

    @Override
    public LocationResult getLocationResult() {
        // A session provider's current fix replaces lastLocation, which also changes the next
        // duplicate check in onLocationUpdate; a null fix keeps the cached one.
        if (sessionProvider != null) {
            LocationInfo2 location = sessionProvider.getLocation();
            if (location != null) {
                lastLocation = location;
            }
        }
        if (lastLocation != null) {
            // lastLocation is now this same fix, so the bearing fallback compares it with itself;
            // a non-GPS-like fix still yields null.
            return toLocationResult(lastLocation);
        }
        return null;
    }
}
