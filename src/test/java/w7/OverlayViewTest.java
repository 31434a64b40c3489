/*
 * Drives OverlayView on a recording map. setTargetPosition creates the target marker once and
 * afterwards only moves it. setCarDefaultPosition creates the car marker. The attached locator
 * follows the view's calls, and removeMarkers clears every added marker.
 */
package w7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Locator;
import com.didi.map.outer.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OverlayViewTest {

    @Test
    public void targetMarkerIsDrawnOnceAndFollowsNewPositions() {
        DidiMapExt map = new DidiMapExt();
        OverlayView view = new OverlayView(RuntimeEnvironment.getApplication(), map);
        view.setTargetPosition(new LatLng(39.9, 116.4));
        Marker target = view.targetMarker;
        assertNotNull(target.getIcon());
        // The target sits at z-index 95, below the car marker's 98.
        assertEquals(95, target.getZIndex());

        LatLng next = new LatLng(39.91, 116.41);
        view.setTargetPosition(next);
        assertSame(target, view.targetMarker);
        assertEquals(next, target.getPosition());
        // Two positions were set, yet only one marker was ever added.
        assertEquals(1, map.getAddedMarkers().size());

        view.setRotation(3f);
        // A rotation of 3 is not applied while 10 is, so small changes leave the marker as it was.
        assertEquals(0f, target.getRotation(), 0f);
        view.setRotation(10f);
        assertEquals(10f, target.getRotation(), 0f);
    }

    @Test
    public void carMarkerAndLocatorFollowTheCar() {
        DidiMapExt map = new DidiMapExt();
        OverlayView view = new OverlayView(RuntimeEnvironment.getApplication(), map);
        view.setCarDefaultPosition(new LatLng(39.9, 116.4));
        assertTrue(view.hasCarMarker());
        assertEquals(98, view.carMarker.getZIndex());

        Locator locator = new Locator();
        view.attachLocator(locator);
        view.setCarFollow(false);
        // Turning car follow off puts the locator in mode 0.
        assertEquals(0, locator.getMode());
        view.moveLocator(new LatLng(39.92, 116.42), 30f);
        assertEquals(new LatLng(39.92, 116.42), locator.getPosition());
        view.showLocator();
        assertTrue(locator.isShowing());

        view.removeMarkers();
        assertFalse(view.hasCarMarker());
        assertEquals(0, map.getAddedMarkers().size());
    }
}
