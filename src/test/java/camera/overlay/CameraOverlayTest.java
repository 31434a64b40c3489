/*
 * Tests CameraOverlay on a map view laid out at 1000 by 1000 pixels and fitted to one degree of
 * latitude and longitude, with NaviMapView implemented by a dynamic proxy. The tests cover the
 * icon file names chosen per camera descriptor, hiding overlapping bubbles by group, and hiding
 * simple cameras under another overlay's marker. onRefresh applies the visibility rules after
 * markers are placed and switched visible.
 */
package camera.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.BitmapDescriptorFactory;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LatLngBounds;
import com.didi.map.outer.model.MarkerOptions;
import com.didi.map.outer.model.sevenbonxzzl_2;
import com.didi.map.outer.model.sevenoalsqdix;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import navigation.CameraDescriptor;

@RunWith(RobolectricTestRunner.class)
public class CameraOverlayTest {
    private DidiMapExt map;
    private CameraOverlay overlay;

    @Before
    public void setUp() {
        MapView view = new MapView(RuntimeEnvironment.getApplication());
        // Laying out the view gives the map pixel bounds, so marker positions can be projected to
        // the screen for overlap checks.
        view.layout(0, 0, 1000, 1000);
        map = new DidiMapExt(view);
        map.fitBounds(new LatLngBounds(new LatLng(39.0, 116.0), new LatLng(40.0, 117.0)));
        // The proxy answers getSynoNix with the map, isRouteVisible with true, and null for every
        // other method. Any other method with a primitive return would fail when unboxing that
        // null, so the overlay must not call one.
        NaviMapView host = (NaviMapView) Proxy.newProxyInstance(NaviMapView.class.getClassLoader(),
                new Class<?>[]{NaviMapView.class}, (proxy, method, args) ->
                        method.getName().equals("getSynoNix") ? map : method.getName().equals("isRouteVisible") ? true : null);
        overlay = new CameraOverlay(host);
    }

    /**
     * Places a marker with a 100 by 40 pixel icon at latitude 39.5 and the given longitude. It
     * then registers the marker with its descriptor so onRefresh takes it into account.
     */
    private sevenbonxzzl_2 placed(int bubbleType, int groupId, double lng) {
        CameraDescriptor descriptor = new CameraDescriptor();
        descriptor.mapPoint = new LatLng(39.5, lng);
        descriptor.bubbleType = bubbleType;
        descriptor.groupId = groupId;
        sevenbonxzzl_2 marker = map.g(new sevenoalsqdix(descriptor.mapPoint).sevenbonxzzl(
                BitmapDescriptorFactory.fromBitmap(Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888))));
        overlay.addEntry(descriptor, marker);
        return marker;
    }

    @Test
    public void camerasOnTheRouteGetMarkersWithTheirIcons() {
        CameraDescriptor redLight = new CameraDescriptor();
        redLight.mapPoint = new LatLng(39.5, 116.5);
        redLight.eyeType = 1;
        CameraDescriptor speedLimit = new CameraDescriptor();
        speedLimit.mapPoint = new LatLng(39.6, 116.6);
        speedLimit.eyeType = 3;
        speedLimit.speed = 60;

        // The overlay builds the markers itself, in list order, and picks each icon file from the
        // descriptor. Eye type 1 gives the red light file, and eye type 3 with speed 60 gives the
        // speed 60 file.
        overlay.onItemsUpdated(Arrays.asList(redLight, speedLimit));

        assertEquals(2, overlay.entries.size());
        assertEquals("camera_red_light.png", overlay.entries.get(0).descriptor.fileName);
        assertEquals("camera_speed_60.png", overlay.entries.get(1).descriptor.fileName);
        assertTrue(overlay.entries.get(1).marker.isVisible());
    }

    @Test
    public void overlappingBubbleOfAHigherGroupIsHidden() {
        // At roughly 1000 pixels per degree, 0.05 degrees is about 50 pixels, less than the
        // 100-pixel icon width, so group 1 overlaps group 0 and is hidden. The same-group marker
        // about 20 pixels away stays, and the one at 116.9 is about 400 pixels off.
        sevenbonxzzl_2 first = placed(0, 0, 116.5);
        sevenbonxzzl_2 overlapping = placed(0, 1, 116.55);
        sevenbonxzzl_2 sameGroup = placed(0, 0, 116.52);
        sevenbonxzzl_2 apart = placed(0, 2, 116.9);
        // Visibility is switched on before the refresh, so any hiding comes only from the overlap
        // rules.
        overlay.setMarkersVisible(true);

        overlay.onRefresh();

        assertTrue(first.isVisible());
        assertFalse(overlapping.isVisible());
        assertTrue(sameGroup.isVisible());
        assertTrue(apart.isVisible());
    }

    @Test
    public void simpleCameraUnderAnotherOverlaysMarkerIsHidden() {
        sevenbonxzzl_2 simple = placed(1, 0, 116.5);
        sevenbonxzzl_2 clear = placed(1, 1, 116.9);
        // A marker from outside the overlay, about 20 pixels from the first simple camera, is
        // reported through onMarkerAdded. The simple camera under it is hidden, while the distant
        // one stays visible.
        overlay.onMarkerAdded(map.addMarker(new MarkerOptions(new LatLng(39.5, 116.52))
                .icon(BitmapDescriptorFactory.fromBitmap(Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888)))));
        overlay.setMarkersVisible(true);

        overlay.onRefresh();

        assertFalse(simple.isVisible());
        assertTrue(clear.isVisible());
    }
}
