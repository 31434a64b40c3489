/*
 * Checks the shared DIDISystemLocationMultiCache singleton. It accepts a GPS fix of 500 m accuracy
 * without storing it as a primary location, then stores a 10 m fix as the last primary one.
 * clearLocations runs first because the singleton keeps its lists between tests.
 */
package com.didichuxing.bigdata.dp.locsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The cache of system GPS fixes. */
@RunWith(RobolectricTestRunner.class)
public class DIDISystemLocationMultiCacheTest {

    private static DIDILocation fix(float accuracy) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(39.9);
        location.setLongitude(116.4);
        location.setAccuracy(accuracy);
        location.setTime(1000L);
        // Both fixes share the same position and time, so only the accuracy differs between them.
        return DIDILocation.fromLocation(location, LocationManager.GPS_PROVIDER, 1, 1000L);
    }

    @Test
    public void aPreciseFirstFixIsKeptAndAnImpreciseOneIsNot() {
        DIDISystemLocationMultiCache cache = DIDISystemLocationMultiCache.getInstance();
        cache.clearLocations();

        assertTrue(cache.addValidDistLocToList(fix(500)));
        assertEquals(0, cache.primaryLocations.size());
        DIDILocation precise = fix(10);
        assertTrue(cache.addValidDistLocToList(precise));
        assertEquals(precise, cache.getLastLocation(cache.primaryLocations));
    }
}
