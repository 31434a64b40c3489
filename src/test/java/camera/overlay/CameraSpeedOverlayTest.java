/*
 * Checks how CameraSpeedOverlay chooses the corner toward which a camera's speed label opens, and
 * how it steps to another corner when the label collides. setUp builds a 1000x1000 map fitted to a
 * one-degree box. It then builds a reflective host that answers getSynoNix with that map,
 * getCollideRects with the shared collideRects list and isRouteVisible with true. Tests add
 * markers through placed, which also sets the icon size the overlay measures with. They then drive
 * updateSide, onMapIdle, onItemsUpdated and onDestroy and read the corner fields the overlay
 * writes back into each CameraDescriptor.
 */
package camera.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.BitmapDescriptorFactory;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LatLngBounds;
import com.didi.map.outer.model.MarkerOptions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import navigation.CameraDescriptor;

@RunWith(RobolectricTestRunner.class)
public class CameraSpeedOverlayTest {
    private DidiMapExt map;
    /**
     * The host proxy returns this same list, so a rect added inside a test is an obstacle at the
     * overlay's next onMapIdle.
     */
    private final List<Rect> collideRects = new ArrayList<>();
    private CameraSpeedOverlay overlay;

    @Before
    public void setUp() {
        MapView view = new MapView(RuntimeEnvironment.getApplication());
        // A fixed layout gives the projection a known screen. Longitude 116.25 falls in the left
        // half, around x 250. Longitude 116.75 falls in the right half, around x 750. Latitude
        // 39.5 lands near y 500.
        view.layout(0, 0, 1000, 1000);
        map = new DidiMapExt(view);
        map.fitBounds(new LatLngBounds(new LatLng(39.0, 116.0), new LatLng(40.0, 117.0)));
        NaviMapView host = (NaviMapView) Proxy.newProxyInstance(NaviMapView.class.getClassLoader(),
                new Class<?>[]{NaviMapView.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getSynoNix": return map;
                        case "getCollideRects": return collideRects;
                        case "isRouteVisible": return true;
                        // A method not listed returns null. Java throws a NullPointerException if
                        // that method's return type is primitive, so any such method the overlay
                        // calls must be added here.
                        default: return null;
                    }
                });
        overlay = new CameraSpeedOverlay(host);
    }

    private CameraDescriptor camera(double lat, double lng) {
        CameraDescriptor descriptor = new CameraDescriptor();
        descriptor.mapPoint = new LatLng(lat, lng);
        descriptor.speed = 60;
        return descriptor;
    }

    /**
     * Anchor (1, 1) puts the 100x40 icon up and to the left of the camera point. The holder goes
     * straight into overlay.markers, and iconWidth and iconHeight are set to match the bitmap the
     * overlay measures against.
     */
    private CameraSpeedOverlay.MarkerHolder placed(CameraDescriptor descriptor) {
        CameraSpeedOverlay.MarkerHolder holder = new CameraSpeedOverlay.MarkerHolder();
        holder.descriptor = descriptor;
        holder.marker = map.addMarker(new MarkerOptions(descriptor.mapPoint).anchor(1, 1)
                .icon(BitmapDescriptorFactory.fromBitmap(Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888))));
        overlay.markers.add(holder);
        overlay.iconWidth = 100;
        overlay.iconHeight = 40;
        return holder;
    }

    @Test
    public void sideFollowsTheScreenHalfOfTheCamera() {
        CameraDescriptor left = camera(39.5, 116.25);
        CameraDescriptor right = camera(39.5, 116.75);
        // The left-half camera gets side 2 and the right-half camera gets side 0. In both cases
        // curDirection starts equal to direction.
        overlay.updateSide(left);
        overlay.updateSide(right);
        assertEquals(2, left.direction);
        assertEquals(2, left.curDirection);
        assertEquals(0, right.direction);
        assertEquals(0, right.curDirection);
    }

    @Test
    public void labelOverlappingACollideRectMovesToTheNextCorner() {
        CameraDescriptor descriptor = camera(39.5, 116.75);
        CameraSpeedOverlay.MarkerHolder holder = placed(descriptor);
        // The camera sits near (750, 500), and side 0 puts the label in the box x 650–750, y
        // 460–500. This rect covers exactly that box, so the first corner collides.
        collideRects.add(new Rect(650, 460, 750, 500));
        overlay.setMarkersVisible(true);

        overlay.onMapIdle();

        // Side 0 runs 0 -> 2: the label now opens right of the camera, clear of the rect.
        assertEquals(2, descriptor.curDirection);
        // tryCount keeps the number of attempts onMapIdle made before it found a clear corner. It
        // is two here.
        assertEquals(2, holder.tryCount);
    }

    @Test
    public void labelClearOfEverythingKeepsItsCorner() {
        CameraDescriptor descriptor = camera(39.5, 116.75);
        CameraSpeedOverlay.MarkerHolder holder = placed(descriptor);
        overlay.setMarkersVisible(true);

        overlay.onMapIdle();

        // With no collide rects, the starting corner stays and no attempt is counted.
        assertEquals(0, descriptor.curDirection);
        assertEquals(0, holder.tryCount);
    }

    @Test
    public void hiddenCamerasGetNoMarkerAndDestroyRemovesMarkers() {
        CameraDescriptor hidden = camera(39.5, 116.25);
        hidden.isHidden = true;
        // The hidden camera at 116.25 would get side 2 if its side were computed. Its direction
        // stays at the default 0 and no holder is made, so hidden items are skipped before any
        // side is worked out.
        overlay.onItemsUpdated(Collections.singletonList(hidden));
        assertEquals(0, hidden.direction);
        assertTrue(overlay.markers.isEmpty());

        placed(camera(39.5, 116.75));
        // onDestroy must empty both the overlay's holder list and the markers added to the map.
        overlay.onDestroy();
        assertTrue(overlay.markers.isEmpty());
        assertTrue(map.getAddedMarkers().isEmpty());
    }
}
