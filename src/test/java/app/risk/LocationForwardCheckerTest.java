/*
 * Checks that LocationForwardChecker claims the scene mask used below and turns each fix into a
 * LocationSample for the static SampleCollector.receiver. The sample must keep the fix's accuracy,
 * bearing, timestamp and getMSSpeed value. A second test sends fixes with no receiver and then
 * with one that throws, and passes as long as onData raises nothing.
 */
package app.risk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didichuxing.tracklib.model.Location;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import collector.SampleCollector;
import tracksample.LocationSample;

/**
 * I5 risk checkers: the location checker matches its scene bit and hands each fix to the sample
 * receiver; without a receiver, or when it throws, the fix goes nowhere and nothing fails.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationForwardCheckerTest {

    @After
    public void tearDown() {
        // The receiver is a static field, so it is reset to null after every test.
        SampleCollector.receiver = null;
    }

    private static Location fix() {
        Location location = new Location();
        location.setAccuracy(5f);
        location.setBearing(90f);
        location.setSpeed(36f);
        location.setTimeStamp(1_000L);
        return location;
    }

    @Test
    public void forwardsEachFixToTheReceiver() {
        final List<LocationSample> samples = new ArrayList<>();
        SampleCollector.receiver = samples::add;
        LocationForwardChecker checker = new LocationForwardChecker();
        // A mask of 6 (bits 2 and 4) must match, while a mask of 1 must not.
        assertTrue(checker.isSceneMatched(2 | 4));
        assertFalse(checker.isSceneMatched(1));

        Location location = fix();
        checker.onData(location);
        assertEquals(1, samples.size());
        LocationSample sample = samples.get(0);
        assertEquals(5f, sample.accuracy, 0f);
        assertEquals(90f, sample.bearing, 0f);
        // The expected speed is read from getMSSpeed rather than written as the 36 given to
        // setSpeed.
        assertEquals(location.getMSSpeed(), sample.speed, 0f);
        assertEquals(1_000L, sample.timestamp);
    }

    @Test
    public void aMissingOrFailingReceiverIsHarmless() {
        LocationForwardChecker checker = new LocationForwardChecker();
        // With no receiver set, onData must simply return. The test has no assertions and fails
        // only if an exception escapes.
        checker.onData(fix());
        SampleCollector.receiver = sample -> {
            throw new IllegalStateException("receiver down");
        };
        checker.onData(fix());
    }
}
