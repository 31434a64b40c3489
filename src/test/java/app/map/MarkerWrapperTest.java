/*
 * Checks that a CollisionOverlay made by MarkerWrapper over a MarkerGroupImpl stays in step with
 * the CollisionGroup underneath it. Position and priority come from the CollisionConfig, and
 * height comes from the texture bitmap. The path lands in the group's route, visibility reaches
 * the group's marker, and clear() empties the route.
 */
package app.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.LatLng;
import com.didi.map.outer.model.CollisionGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import synonix.MarkerGroupImpl;

@RunWith(RobolectricTestRunner.class)
public class MarkerWrapperTest {

    @Test
    public void collisionMarkerKeepsConfigAndMarkerInStep() {
        CollisionGroup group = new CollisionGroup();
        MarkerWrapper wrapper = new MarkerWrapper(new MarkerGroupImpl(group));
        CollisionConfig config = new CollisionConfig(new LatLng(39.9, 116.4));
        // A 20 x 30 bitmap anchored at its bottom centre, 0.5 and 1. Its 30 pixel height is what
        // getHeightInPixels reports below.
        config.addTexture(new MarkerTexture(new BitmapDescriptor(Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888)), 0.5f, 1f));
        config.setPriority(3);

        CollisionOverlay overlay = wrapper.addCollision(config);
        // Set after the overlay is added, which leaves the group holding a one-point route.
        wrapper.setPath(Collections.singletonList(new LatLng(39.91, 116.41)));

        assertEquals(new LatLng(39.9, 116.4), overlay.getPosition());
        assertEquals(3, overlay.getPriority());
        assertEquals(30, overlay.getHeightInPixels(RuntimeEnvironment.getApplication()));
        assertEquals(1, group.getRoute().size());

        overlay.setVisible(false);
        assertFalse(overlay.isVisible());
        assertFalse(group.getMarkers().get(0).isVisible());

        wrapper.clear();
        assertTrue(group.getRoute().isEmpty());
    }
}
