/*
 * Turns a location fix into the TrackLocationInfo message that the track upload sends, and checks
 * how providers and coordinate codes map to protobuf enums. The fix helper puts every DIDILocation
 * at the same position, so from case to case only the provider, the coordinate code and the time
 * differ.
 */
package com.didi.trackupload.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import com.didi.trackupload.sdk.datachannel.protobuf.CoordinateType;
import com.didi.trackupload.sdk.datachannel.protobuf.LocationType;
import com.didi.trackupload.sdk.datachannel.protobuf.TrackLocationInfo;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job I5: a fix becomes the track point that the track upload sends. */
@RunWith(RobolectricTestRunner.class)
public class TrackLocationUtilsTest {

    @Test
    public void fixBecomesTrackPointWithSecondsAndMilliseconds() {
        DIDILocation fix = fix("gps", 1, 1700000000123L);

        TrackLocationInfo point = TrackLocationUtils.toTrackLocationInfo(fix);

        assertEquals(39.9, point.lat, 0);
        assertEquals(116.4, point.lng, 0);
        // Coordinate code 1 maps to GCJ_02, and the "gps" provider maps to LOC_GPS.
        assertEquals(CoordinateType.GCJ_02, point.coordType);
        assertEquals(LocationType.LOC_GPS, point.locType);
        // With a time of 1700000000123 ms, the 32-bit field holds whole seconds (1700000000) and
        // the 64-bit field keeps the full millisecond value.
        assertEquals(Integer.valueOf(1700000000), point.timestamp_loc);
        assertEquals(Long.valueOf(1700000000123L), point.timestamp64_loc);
        // Puts flag 4 into the extra-message data. The next line shows that isSameLocation still
        // treats the flagged point and the plain one as the same location.
        TrackLocationInfo flagged = TrackLocationUtils.withTrackSdkFlag(point, 4L);
        assertEquals(Integer.valueOf(4), flagged.map_extra_message_data.track_sdk_flag);
        assertTrue(TrackLocationUtils.isSameLocation(flagged, point));
        // A null fix gives a null point rather than an exception.
        assertNull(TrackLocationUtils.toTrackLocationInfo(null));
    }

    @Test
    public void providersAndCoordinateCodesMap() {
        // Wi-Fi-based fixes count as network locations, while the cell provider falls through to
        // LOC_OTHER.
        assertEquals(LocationType.LOC_NET, TrackLocationUtils.toLocationType(fix("didi_wifi", 0, 1L)));
        assertEquals(LocationType.LOC_OTHER, TrackLocationUtils.toLocationType(fix("didi_cell", 0, 1L)));
        // Coordinate code 7 maps to WGS_84.
        assertEquals(CoordinateType.WGS_84, TrackLocationUtils.toCoordinateType(fix("gps", 7, 1L)));
        // Two fixes at identical coordinates 1000 ms apart are not the same location, so time
        // takes part in the comparison.
        assertFalse(TrackLocationUtils.isSameLocation(TrackLocationUtils.toTrackLocationInfo(fix("gps", 0, 1000L)),
                TrackLocationUtils.toTrackLocationInfo(fix("gps", 0, 2000L))));
    }

    /**
     * Builds a DIDILocation at a fixed position of 39.9, 116.4. The same time value goes into both
     * the Android Location and the conversion.
     */
    private static DIDILocation fix(String provider, int coordinateType, long time) {
        Location location = new Location(provider);
        location.setLatitude(39.9);
        location.setLongitude(116.4);
        location.setTime(time);
        return DIDILocation.fromLocation(location, provider, coordinateType, time);
    }
}
