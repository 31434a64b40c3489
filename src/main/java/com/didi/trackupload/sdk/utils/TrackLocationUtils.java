/*
 * Converts location fixes into the track-upload protobuf types and offers small checks used around
 * upload. toTrackLocationInfo is the main path: it copies position, accuracy, bearing, speed,
 * altitude and times from a DIDILocation, and maps the provider and coordinate codes through
 * toLocationType and toCoordinateType. It also fills the two extra-data blocks via
 * toExtraMessageData and toExtraPointData, which hand off to the shared
 * trackextra.ExtraDataConverter instance. withTrackSdkFlag stamps an SDK flag onto an already
 * built record, and isSameLocation, the freshness checks and objectsEqual compare records or
 * timestamps without keeping any state.
 */
package com.didi.trackupload.sdk.utils;

import com.didi.mapbizinterface.protobuf.MapTrackExtraMessageData;
import com.didi.mapbizinterface.protobuf.MapTrackExtraPointData;
import com.didi.trackupload.sdk.datachannel.protobuf.CoordinateType;
import com.didi.trackupload.sdk.datachannel.protobuf.LocationType;
import com.didi.trackupload.sdk.datachannel.protobuf.TrackLocationInfo;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

/**
 * Description: 轨迹上报定位数据转换工具
 */
public class TrackLocationUtils {
    /**
     * Builds a new extra-message block seeded from the record's existing one with only
     * track_sdk_flag changed, then a new record from the input with that block swapped in; the
     * argument's fields are not assigned here. The int cast keeps only the low 32 bits of the long
     * flag.
     */
    public static TrackLocationInfo withTrackSdkFlag(TrackLocationInfo trackLocationInfo, long trackSdkFlag) {
        MapTrackExtraMessageData extraMessageData = new MapTrackExtraMessageData.Builder(trackLocationInfo.map_extra_message_data).
                track_sdk_flag((int) trackSdkFlag).build();
        return new TrackLocationInfo.Builder(trackLocationInfo).
                map_extra_message_data(extraMessageData).build();
    }

    public static MapTrackExtraMessageData toExtraMessageData(DIDILocation location) {
        // Triggers the stats collector each time a location is converted, before the extra message
        // is built.
        trackstats.TrackStatsReporter.getInstance().getStatsCollector().collect();
        // Extras are passed as null and the type as 1; the location is the only real input to the
        // converter.
        trackextra.ExtraMessageInfo extraMessage = new trackextra.ExtraMessageInfo.Builder()
                .setExtras(null)
                .setLocation(location)
                .setType(1)
                .build();
        MapTrackExtraMessageData extraMessageData = trackextra.ExtraDataConverter
                .getInstance()
                .toMessageData(extraMessage);
        return extraMessageData;
    }

    public static MapTrackExtraPointData toExtraPointData(DIDILocation location) {
        trackextra.ExtraPointInfo info = new trackextra.ExtraPointInfo.Builder()
                .setLocation(location)
                .build();
        return trackextra.ExtraDataConverter
                .getInstance()
                .toPointData(info);
    }

    /**
     * A fix with no provider, or an unlisted provider string, stays LOC_OTHER. For example "gps"
     * gives LOC_GPS, while "passive" falls through every case and keeps LOC_OTHER.
     */
    public static LocationType toLocationType(DIDILocation location) {
        String provider = null;
        LocationType locType = LocationType.LOC_OTHER;
        if (location != null) {
            provider = location.getProvider();
        }
        // Returning early here matters because a switch on a null String throws
        // NullPointerException.
        if (provider == null) {
            return locType;
        }
        switch (provider) {
            case "gps":
                locType = LocationType.LOC_GPS;
                break;
            // The cell provider is mapped explicitly to LOC_OTHER, the same as the default.
            case "didi_cell":
                locType = LocationType.LOC_OTHER;
                break;
            case "didi_wifi":
            case "nlp_network":
                locType = LocationType.LOC_NET;
                break;
            case "tencent_network":
                locType = LocationType.LOC_NET;
                break;
        }
        return locType;
    }

    /**
     * Code 0 gives WGS_84 and 1 gives GCJ_02; any other code, or a null location, keeps the WGS_84
     * default.
     */
    public static CoordinateType toCoordinateType(DIDILocation location) {
        CoordinateType corType = CoordinateType.WGS_84;
        if (location != null) {
            switch (location.getCoordinateType()) {
                case 0:
                    corType = CoordinateType.WGS_84;
                    break;
                case 1:
                    corType = CoordinateType.GCJ_02;
                    break;
            }
        }
        return corType;
    }

    /**
     * Returns null for a null location instead of an empty record, so callers must check.
     */
    public static TrackLocationInfo toTrackLocationInfo(DIDILocation location) {
        TrackLocationInfo trackLocationInfo = null;
        if (location != null) {
            // timestamp_loc and timestamp_mobile hold whole seconds (the millisecond value divided
            // by 1000 and truncated), while timestamp64_loc keeps milliseconds. For example a
            // getTime() of 5500 gives timestamp_loc 5 and timestamp64_loc 5500.
            trackLocationInfo = new TrackLocationInfo.Builder().lng(location.getLongitude()).
                    lat(location.getLatitude()).coordType(toCoordinateType(location)).
                    locType(toLocationType(location)).
                    accuracy((double) location.getAccuracy()).
                    direction((double) location.getBearing()).speed((double) location.getSpeed()).
                    altitude((float) location.getAltitude()).
                    timestamp_loc((int) (location.getTime() / 1000))
                    .timestamp64_loc(location.getTime()).timestamp_mobile((int) (location.getLocalTime() / 1000)).
                            map_extra_message_data(toExtraMessageData(location)).
                            map_extra_point_data(toExtraPointData(location)).
                    build();
        }
        return trackLocationInfo;
    }

    /**
     * The identity check also returns true when both are null. Otherwise only lat, lng and
     * timestamp_loc are compared, so two fixes at the same point in the same second match even if
     * their millisecond times or other fields differ.
     */
    public static boolean isSameLocation(TrackLocationInfo trackLocation, TrackLocationInfo lastLocation) {
        if (trackLocation == lastLocation) {
            return true;
        }
        return (objectsEqual(trackLocation.lat, lastLocation.lat) &&
                objectsEqual(trackLocation.lng, lastLocation.lng) &&
                objectsEqual(trackLocation.timestamp_loc, lastLocation.timestamp_loc));
    }

    /**
     * The comparison is strict: an age of 1499 ms is fresh, but 1500 ms is not. A systime later
     * than now gives a negative age and counts as fresh.
     */
    public static boolean isFreshWithin1500ms(long systime) {
        long nowTime = System.currentTimeMillis();
        int DIFF_SENCOND = 1500;
        return (nowTime - systime) < DIFF_SENCOND;
    }

    /**
     * Same rule with a 30000 ms window: an age of 29999 ms passes and 30000 ms fails.
     */
    public static boolean isFreshWithin30s(long systime) {
        long nowTime = System.currentTimeMillis();
        int DIFF_SENCOND = 30000;
        return (nowTime - systime) < DIFF_SENCOND;
    }

    /**
     * Null-safe equality: two nulls are equal, and a null first argument never equals a non-null
     * second.
     */
    public static boolean objectsEqual(Object o, Object object) {
        return o == object || (o != null && o.equals(object));
    }
}
