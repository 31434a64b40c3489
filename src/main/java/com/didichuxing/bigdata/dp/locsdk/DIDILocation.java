/*
 * Represents one location fix as plain public fields, built by static factories from Android,
 * fused, network, trace and Bluetooth sources and passed between processes as a Parcelable. Most
 * factories go through fromLocation, which copies position, motion, times and extras, then
 * override source, kind or coordinate type for their origin. Getters read the fields directly,
 * several under two names, and writeToParcel and CREATOR must keep the same field order.
 */
package com.didichuxing.bigdata.dp.locsdk;

import com.didichuxing.bigdata.dp.locsdk.impl.v3.BluetoothLocation;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import com.didi.flp.data_structure.FLPLocation;
import com.didichuxing.bigdata.dp.locsdk.common.DLocation;
import com.didichuxing.bigdata.dp.locsdk.trace.data.ETraceSource;

/**
 * One location fix delivered by the SDK: position, motion, times, provider and source, plus extras.
 */
public class DIDILocation implements Parcelable {
    /**
     * Values of source: fromLocation sets SOURCE_GPS, and the other factories overwrite it.
     */
    public static final String SOURCE_GPS = "gps";
    public static final String SOURCE_FLP = "flp";
    public static final String SOURCE_NLP = "nlp";
    public static final String SOURCE_BLUETOOTH = "bluetooth";

    /** Providers of fixes from the Bluetooth transfer, by source code 0 to 4. */
    public static final String PROVIDER_SOURCE_0 = "gps";
    public static final String PROVIDER_SOURCE_1 = "flp";
    public static final String PROVIDER_SOURCE_2 = "didi_bluetooth_transfer";
    public static final String PROVIDER_SOURCE_3 = "didi_wifi";
    public static final String PROVIDER_SOURCE_4 = "didi_cell";

    /** Location kinds, read by navigation through getLocationKind. */
    public static final String KIND_GPS = "gps";
    public static final String KIND_FLP_VDR = "flp_vdr";
    public static final String KIND_FLP_TUNNEL = "flp_tunnel";
    public static final String KIND_FLP_GPS = "flp_gps";
    public static final String KIND_NLP = "nlp";
    public static final String KIND_BLUETOOTH = "bluetooth";
    public static final String KIND_CACHE = "cache";

    public double longitude;
    public double latitude;
    public double altitude;
    public float accuracy;
    public float bearing;
    public float speed;
    public long time;
    public long localTime;
    public long localElapsedRealtime;
    public String provider;
    public String source;
    /**
     * Defaults to KIND_GPS; only the fused, network and Bluetooth factories change it.
     */
    public String locationKind = KIND_GPS;
    public int locType;
    public int coordinateType;
    /**
     * Starts true for every fix; no factory here changes it.
     */
    public boolean valid = true;
    /**
     * setExtras and unparceling replace a null bundle with an empty one.
     */
    public Bundle extras = new Bundle();

    public DIDILocation() {
    }

    /** Builds a fix from a host location; locType 0 is WGS84, 1 is GCJ02. */
    public static DIDILocation fromLocation(Location location, String provider, int locType, long localTime) {
        // A null input gives null, which fromDLocation and fromFlp rely on to skip their own
        // fields.
        if (location == null) {
            return null;
        }
        DIDILocation result = new DIDILocation();
        result.longitude = location.getLongitude();
        result.latitude = location.getLatitude();
        result.altitude = location.getAltitude();
        result.accuracy = location.getAccuracy();
        result.bearing = location.getBearing();
        result.speed = location.getSpeed();
        // A device time of 0 or less falls back to localTime.
        result.time = location.getTime() > 0 ? location.getTime() : localTime;
        result.localTime = localTime;
        // Nanoseconds since boot become milliseconds, e.g. 5,000,000,000 ns gives 5000 ms; without
        // a positive value the current elapsed time is used instead.
        result.localElapsedRealtime = location.getElapsedRealtimeNanos() > 0
                ? location.getElapsedRealtimeNanos() / 1000000L : SystemClock.elapsedRealtime();
        result.provider = provider;
        result.source = SOURCE_GPS;
        result.locType = locType;
        // Both type fields get the same value.
        result.coordinateType = locType;
        if (location.getExtras() != null) {
            // Entries are copied into this fix's own Bundle, so later additions or removals in the
            // source Bundle do not show here.
            result.extras.putAll(location.getExtras());
        }
        return result;
    }

    public static DIDILocation create(OSLocationWrapper wrapper, ETraceSource source, int locType) {
        // A null wrapper or wrapped location gives null.
        if (wrapper == null || wrapper.getLocation() == null) {
            return null;
        }
        DIDILocation result = fromLocation(wrapper.getLocation(), wrapper.getLocation().getProvider(), locType, wrapper.getLocalTime());
        // The trace source's enum name replaces SOURCE_GPS, e.g. gps for ETraceSource.gps.
        result.source = source.name();
        return result;
    }

    public static DIDILocation fromOs(OSLocationWrapper wrapper) {
        // OS fixes count as trace source gps with locType 0.
        return create(wrapper, ETraceSource.gps, 0);
    }

    public static DIDILocation fromDLocation(DLocation location) {
        // DLocation is passed to fromLocation as a Location; the fix time becomes now when the
        // location carries none.
        DIDILocation result = fromLocation(location, location != null ? location.getProvider() : null, 0, System.currentTimeMillis());
        if (result != null) {
            result.source = location.getSource();
        }
        return result;
    }

    public static DIDILocation fromFlp(FLPLocation location) {
        DIDILocation result = fromLocation(location, location != null ? location.getProvider() : null, 0, System.currentTimeMillis());
        if (result != null) {
            result.source = SOURCE_FLP;
            // The fused location's own kind replaces KIND_GPS.
            result.locationKind = location.getKind();
        }
        return result;
    }

    public static DIDILocation fromLocData(LocData locData, Object unused) {
        if (locData == null) {
            return null;
        }
        // Built field by field rather than through fromLocation, so altitude, bearing and speed
        // stay 0 and extras stay empty.
        DIDILocation result = new DIDILocation();
        result.longitude = locData.lon;
        result.latitude = locData.lat;
        result.accuracy = locData.accuracy;
        result.time = locData.timestamp;
        result.localTime = System.currentTimeMillis();
        result.localElapsedRealtime = SystemClock.elapsedRealtime();
        result.provider = locData.provider;
        result.source = SOURCE_NLP;
        result.locationKind = KIND_NLP;
        result.locType = locData.coordinateType;
        result.coordinateType = locData.coordinateType;
        return result;
    }

    /** Great-circle distance in metres. */
    public static double distanceBetween(DIDILocation a, DIDILocation b) {
        // A one-element array receives only the distance; longer arrays would also get bearings.
        float[] results = new float[1];
        Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, results);
        return results[0];
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public float getBearing() {
        return bearing;
    }

    public float getDirection() {
        // Alias of getBearing.
        return bearing;
    }

    public float getSpeed() {
        return speed;
    }

    public long getTime() {
        return time;
    }

    public long getTimestamp() {
        // Alias of getTime.
        return time;
    }

    public long getLocalTime() {
        return localTime;
    }

    public long getLocalElapsedRealtime() {
        return localElapsedRealtime;
    }

    /** Elapsed-realtime milliseconds at which the fix was received. */
    public long getElapsedTime() {
        return localElapsedRealtime;
    }

    public String getProvider() {
        return provider;
    }

    public String getSource() {
        return source;
    }

    public String getLocationKind() {
        return locationKind;
    }

    public int getLocType() {
        return locType;
    }

    public int getCoordinateType() {
        return coordinateType;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public Bundle getExtras() {
        return extras;
    }

    public void setExtras(Bundle extras) {
        // A null argument becomes an empty Bundle, so getExtras does not hand back null after this
        // call.
        this.extras = extras != null ? extras : new Bundle();
    }

    @Override
    public String toString() {
        // Leaves out altitude, local times, types, validity and extras.
        return "DIDILocation{lon=" + longitude + ", lat=" + latitude + ", acc=" + accuracy
                + ", speed=" + speed + ", bearing=" + bearing + ", time=" + time
                + ", provider=" + provider + ", source=" + source + ", kind=" + locationKind + "}";
    }

    @Override
    public int describeContents() {
        // No file descriptors among the fields.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(longitude);
        dest.writeDouble(latitude);
        dest.writeDouble(altitude);
        dest.writeFloat(accuracy);
        dest.writeFloat(bearing);
        dest.writeFloat(speed);
        dest.writeLong(time);
        dest.writeLong(localTime);
        dest.writeLong(localElapsedRealtime);
        dest.writeString(provider);
        dest.writeString(source);
        dest.writeString(locationKind);
        dest.writeInt(locType);
        dest.writeInt(coordinateType);
        // valid travels as 1 or 0 and is read back as a test for 1.
        dest.writeInt(valid ? 1 : 0);
        dest.writeBundle(extras);
    }

    public static final Creator<DIDILocation> CREATOR = new Creator<DIDILocation>() {
        @Override
        public DIDILocation createFromParcel(Parcel in) {
            DIDILocation result = new DIDILocation();
            result.longitude = in.readDouble();
            result.latitude = in.readDouble();
            result.altitude = in.readDouble();
            result.accuracy = in.readFloat();
            result.bearing = in.readFloat();
            result.speed = in.readFloat();
            result.time = in.readLong();
            result.localTime = in.readLong();
            result.localElapsedRealtime = in.readLong();
            result.provider = in.readString();
            result.source = in.readString();
            result.locationKind = in.readString();
            result.locType = in.readInt();
            result.coordinateType = in.readInt();
            result.valid = in.readInt() == 1;
            // Read with this class's loader so extras values of app classes can be rebuilt; a null
            // bundle from the writer becomes an empty one.
            result.setExtras(in.readBundle(DIDILocation.class.getClassLoader()));
            return result;
        }

        @Override
        public DIDILocation[] newArray(int size) {
            return new DIDILocation[size];
        }
    };

    public static DIDILocation fromBluetooth(BluetoothLocation location) {
        // Gives null for a missing fix or one whose source check fails.
        if (location == null || !location.isSourceValid()) {
            return null;
        }
        // The Bluetooth fix's local time serves both as the fallback fix time and as localTime.
        DIDILocation result = fromLocation(location.toLocation(), BluetoothLocation.PROVIDER, 0, location.localTime);
        result.source = SOURCE_BLUETOOTH;
        result.locationKind = KIND_BLUETOOTH;
        return result;
    }
}
