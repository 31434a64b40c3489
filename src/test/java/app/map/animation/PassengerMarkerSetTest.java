/*
 * Tests PassengerMarkerSet on a DidiMapExt through MarkerAdder. createMarkers adds five markers at
 * the given z-index, with the background circle one lower, and updateMarkers animates them to a
 * new position and z-index. The distance given on creation decides between a near set that pulses
 * and a far set that stays still, with its background circle scaled by calcScale.
 */
package app.map.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import naviutil.MarkerAdder;

@RunWith(RobolectricTestRunner.class)
public class PassengerMarkerSetTest {

    @Test
    public void updateMovesTheMarkersToTheNewPosition() {
        DidiMapExt map = new DidiMapExt();
        // With 200 here, a creation distance of 200 makes a near set and 600 a far one, as the
        // next test shows.
        PassengerMarkerSet set = new PassengerMarkerSet("p1", 3, 200);
        // Distance 1000 with z-index 10, so the markers sit at 10 and the circle at 9.
        set.createMarkers(new MarkerAdder(map), 1, 2, 10, new LatLng(39.90, 116.40), 1000);
        assertEquals(5, map.getAddedMarkers().size());
        assertEquals(10, set.mainMarker.getZIndex());
        assertEquals(9, set.bgCircle.getZIndex());

        LatLng target = new LatLng(39.91, 116.41);
        set.updateMarkers(20, target, 1000);
        // Runs the main looper three seconds ahead so the move animation can finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals(target, set.mainMarker.getPosition());
        assertEquals(target, set.bodyMarker.getPosition());
        assertEquals(target, set.bgCircle.getPosition());
        assertEquals(target, set.getPosition());
        assertEquals(20, set.mainMarker.getZIndex());
    }

    @Test
    public void nearSetPulsesAndFarSetStaysStill() {
        DidiMapExt map = new DidiMapExt();
        PassengerMarkerSet near = new PassengerMarkerSet("near", 1, 200);
        near.createMarkers(new MarkerAdder(map), 1, 2, 10, new LatLng(39.90, 116.40), 200);
        assertTrue(near.isNear);
        assertTrue(near.shineSet.isRunning());

        PassengerMarkerSet far = new PassengerMarkerSet("far", 1, 200);
        far.createMarkers(new MarkerAdder(map), 1, 2, 10, new LatLng(39.90, 116.40), 600);
        assertFalse(far.isNear);
        assertNull(far.shineSet);
        // At distance 600 the far circle is scaled to 0.566, the same value calcScale gives for
        // 600.
        assertEquals(0.566f, far.bgCircle.getScale().x, 0.0001f);

        near.removeAllMarkers();
        far.removeAllMarkers();
        assertEquals(0, map.getAddedMarkers().size());
    }

    @Test
    public void scaleGrowsWithDistanceUntilFullAndIsSmallWhenNear() {
        PassengerMarkerSet set = new PassengerMarkerSet("d", 3, 200);
        // The scale is full at 1000 and 0.566 at 600. Once the set is near, the same 600 gives
        // SMALL_SCALE instead.
        assertEquals(1f, set.calcScale(1000), 0f);
        assertEquals(0.566f, set.calcScale(600), 0f);
        set.isNear = true;
        assertEquals(PassengerMarkerSet.SMALL_SCALE, set.calcScale(600), 0f);
    }
}
