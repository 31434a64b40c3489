/*
 * Checks DispatchPolygonManager against a map that records what is drawn. Polygons are keyed by
 * type and tag, so adding again under the same key replaces the drawn one. An empty tag is
 * refused, and destroy removes everything. updateReflection fails until a dispatch polygon exists;
 * after that it fits the view to that area together with its mirror around the given point.
 */
package un;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LatLngBounds;
import com.didi.map.outer.model.sevendfphsdk_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DispatchPolygonManagerTest {

    private final DidiMapExt map = new DidiMapExt();
    private final DispatchPolygonManager manager =
            new DispatchPolygonManager(RuntimeEnvironment.getApplication(), () -> map);

    /**
     * A one-degree square with corners at (lat, lng) and (lat + 1, lng + 1).
     */
    private static sevendfphsdk_2 square(double lat, double lng) {
        return new sevendfphsdk_2().add(new LatLng(lat, lng)).add(new LatLng(lat + 1, lng))
                .add(new LatLng(lat + 1, lng + 1)).add(new LatLng(lat, lng + 1));
    }

    @Test
    public void sameTypeAndTagReplacesTheDrawnPolygon() {
        assertTrue(manager.addPolygon(DispatchPolygonManager.TYPE_DISPATCH, "a", square(30, 120)));
        assertTrue(manager.addPolygon(DispatchPolygonManager.TYPE_DISPATCH, "a", square(31, 121)));
        assertTrue(manager.addPolygon(DispatchPolygonManager.TYPE_DEFAULT, "a", square(32, 122)));

        // Two polygons stay drawn: the replacing dispatch one and the default one, of which only
        // the first counts as dispatch.
        assertEquals(2, map.getPolygons().size());
        assertEquals(1, manager.getDispatchPolygons().size());
        assertFalse(manager.addPolygon(DispatchPolygonManager.TYPE_DISPATCH, "", square(30, 120)));

        assertTrue(manager.removePolygon(DispatchPolygonManager.TYPE_DEFAULT, "a"));
        assertEquals(1, map.getPolygons().size());
        manager.destroy();
        assertTrue(map.getPolygons().isEmpty());
    }

    @Test
    public void reflectionFitsTheDispatchAreaAndItsMirrorAroundTheNearestPoint() {
        assertFalse(manager.updateReflection(new LatLng(30, 120), map));
        manager.addPolygon(DispatchPolygonManager.TYPE_DISPATCH, "a", square(30, 120));

        assertTrue(manager.updateReflection(new LatLng(29, 119), map));

        LatLngBounds view = map.getViewBounds();
        // The square spans 30 to 31 and 120 to 121. Mirrored around 29, 119, it spans 27 to 28 and
        // 117 to 118, so together they run from 27, 117 to 31, 121.
        assertEquals(27, view.southwest.latitude, 1e-9);
        assertEquals(117, view.southwest.longitude, 1e-9);
        assertEquals(31, view.northeast.latitude, 1e-9);
        assertEquals(121, view.northeast.longitude, 1e-9);
    }
}
