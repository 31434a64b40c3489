/*
 * Tests how LocationHandler screens fixes. Only GPS-type fixes that differ from the last accepted
 * one and arrive with a zero status reach the observer. Each accepted fix becomes a LocationResult
 * that carries the fix's fields plus a numeric source code.
 */
package app.navigation.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import location.LocationResult;
import navigation.LocationInfo2;

@RunWith(RobolectricTestRunner.class)
public class LocationHandlerTest {

    /**
     * Only provider, time, latitude and bearing vary between fixes. Longitude, speed 12, altitude
     * 50 and 9 satellites stay fixed, so the tests can check copied fields by value.
     */
    private static LocationInfo2 fix(String provider, long time, double lat, float bearing) {
        LocationInfo2 info = new LocationInfo2();
        info.provider = provider;
        info.time = time;
        info.latitude = lat;
        info.longitude = 116.4;
        info.speed = 12f;
        info.altitude = 50;
        info.bearing = bearing;
        info.satelliteCount = 9;
        info.sourceType = LocationInfo2.SOURCE_GPS;
        return info;
    }

    @Test
    public void passesGpsFixesToTheEngineAndDropsRepeats() {
        final List<LocationResult> seen = new ArrayList<>();
        LocationHandler handler = new LocationHandler();
        handler.setObserver(seen::add);

        // Of these five fixes, only the first gps fix and the flp_vdr fix are expected through.
        // The network fix is not GPS, the 1500 fix repeats the position and bearing of the 1000
        // fix, and the last fix carries status 1.
        handler.onLocationUpdate(fix("network", 1000, 39.9, 90), 0, "");
        handler.onLocationUpdate(fix("gps", 1000, 39.9, 90), 0, "");
        handler.onLocationUpdate(fix("gps", 1500, 39.9, 90), 0, "");
        handler.onLocationUpdate(fix("flp_vdr", 1600, 39.91, 0), 0, "");
        handler.onLocationUpdate(fix("gps", 2000, 39.92, 90), 1, "error");

        assertEquals(2, seen.size());
        LocationResult first = seen.get(0);
        assertEquals(4, first.locationSource);
        assertEquals(12f, first.speed, 0f);
        assertEquals(9, first.satelliteCount);
        assertEquals(LocationInfo2.SOURCE_GPS, first.locationType);
        // A VDR fix with no bearing keeps the last known one.
        assertEquals(1, seen.get(1).locationSource);
        assertEquals(90f, seen.get(1).bearing, 0f);
    }

    @Test
    public void nonGpsFixesGiveNoResult() {
        LocationHandler handler = new LocationHandler();
        assertNull(handler.toLocationResult(fix("network", 1000, 39.9, 0)));
        assertNull(handler.getLocationResult());
    }
}
