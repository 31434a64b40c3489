/*
 * Starts the VDR location provider, clocks it with accelerometer events sent through Robolectric's
 * sensor shadow, and reads back its location and internal clock. setUp registers an accelerometer
 * before creating the provider, and clears the static VdrLocationProvider.INSTANCE so that
 * getInstance builds a fresh DidiVDRLocationProvider. tearDown stops the provider and clears the
 * instance again. Without setBizId("phone") before start, the engine stays off. The static
 * averageGapAndClear is tested directly on a plain list.
 */
package com.didi.vdr.v2p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.didi.vdr.entity.DidiVDRLocation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.positioning.VdrLocationProvider;

/** L2: the VDR provider starts the engine, clocks it by the accelerometer and reads locations back. */
@RunWith(RobolectricTestRunner.class)
public class DidiVDRLocationProviderTest {

    private ShadowSensorManager sensors;
    private Sensor accelerometer;
    private DidiVDRLocationProvider provider;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The accelerometer must be present before the provider is created, so that the provider
        // has a sensor to listen to.
        sensors.addSensor(accelerometer);
        // Clearing the singleton makes getInstance build a new provider on this test's application
        // and handler.
        VdrLocationProvider.INSTANCE = null;
        provider = (DidiVDRLocationProvider) VdrLocationProvider.getInstance(app, new Handler(Looper.getMainLooper()), false);
    }

    @After
    public void tearDown() {
        provider.stop();
        VdrLocationProvider.INSTANCE = null;
    }

    @Test
    public void fixFedWhileRunningComesBackAsVdrLocation() {
        provider.setBizId("phone");
        provider.start();
        assertTrue(provider.isRunning());
        // There is no location before any fix has been fed in.
        assertNull(provider.getLocation());

        sendAcceleration(1_000_000_000L);
        sendAcceleration(1_020_000_000L);
        // The two samples are 1_020_000_000 − 1_000_000_000 = 20_000_000 ns apart, which is 20_000
        // µs.
        assertEquals(20_000, provider.timestampUs);

        Location gps = new Location("gps");
        gps.setLongitude(116.1234567);
        gps.setLatitude(39.9876543);
        gps.setBearing(90.456f);
        gps.setSpeed(10f);
        gps.setAccuracy(5f);
        gps.setTime(1_700_000_000_000L);
        provider.onLocationChanged(gps);

        DidiVDRLocation location = provider.getLocation();
        assertNotNull(location);
        // The longitude 116.1234567 comes back as 116.123456. The position is cut to 6 decimals;
        // rounding would have given …457.
        assertEquals(116.123456, location.pos[0], 1e-9);
        assertEquals(39.987654, location.pos[1], 1e-9);
        // The bearing 90.456 becomes 90.45, so it is cut to two decimals rather than rounded.
        assertEquals(90.45f, location.a[0], 1e-4);
        assertEquals(10f, location.s, 1e-4);
        assertEquals(1_700_000_000_000L, location.ts);
        // The fix keeps its time and is marked as coming from GPS.
        assertEquals(VDRUtils.STATUS_GPS, location.src);

        provider.stop();
        assertFalse(provider.isRunning());
        // Stopping also clears the last location.
        assertNull(provider.getLocation());
    }

    @Test
    public void startWithoutPhoneTypeLeavesEngineOff() {
        provider.start();
        // No bizId was set, so start leaves the engine off.
        assertFalse(provider.isRunning());
        // A fix fed in while the engine is off produces no location.
        provider.onLocationChanged(new Location("gps"));
        assertNull(provider.getLocation());
    }

    @Test
    public void abnormalAccelerationGapIsReplacedBeforeClocking() {
        provider.setBizId("phone");
        provider.start();
        sendAcceleration(1_000_000_000L);
        sendAcceleration(1_020_000_000L);
        // 5 s between samples is above the 100 ms bound: the clock advances by wall time instead.
        sendAcceleration(6_020_000_000L);
        assertTrue(provider.timestampUs < 5_000_000L);
    }

    @Test
    public void gapAverageNeedsTwoHundredSamples() {
        // 199 gaps, one short of the 200 needed.
        List<Float> gaps = new ArrayList<>(Collections.nCopies(199, 5000f));
        // Below 200 samples the result is −1, and the list is left untouched.
        assertEquals(-1f, DidiVDRLocationProvider.averageGapAndClear(gaps), 0f);
        assertEquals(199, gaps.size());
        gaps.add(5000f);
        // With 200 samples a value comes back, and the list is emptied for the next batch.
        assertEquals(4995f, DidiVDRLocationProvider.averageGapAndClear(gaps), 0.01f);
        assertTrue(gaps.isEmpty());
    }

    /**
     * Sends one accelerometer event at the given timestamp. The values are always 9.8 on the z
     * axis only, so only the timing varies.
     */
    private void sendAcceleration(long timestampNs) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer)
                .setTimestamp(timestampNs)
                .setValues(new float[]{0f, 0f, 9.8f})
                .build());
    }
}
