/*
 * Tests FenceController against a Map instance held by the test, with a MapHost that supplies the
 * context, this map and a mode string. showFence draws one polygon under FENCE_POLYGON_ID, styled
 * from the fence or from the mode. It skips a fence whose id matches the last one drawn, and it
 * clears the polygon when drawFence is 0. The static helpers are checked as well: whether a point
 * lies inside the fence, the absorb rule, and the zoom computed for a fence.
 */
package fence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;

import com.didi.common.map.Map;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Polygon;
import com.sdk.poibase.model.poi.FenceInfo;
import com.sdk.poibase.model.poi.FenceLatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import host.MapHost;

@RunWith(RobolectricTestRunner.class)
public class FenceControllerTest {

    /**
     * One map per test instance; tests inspect and remove its elements by id.
     */
    private final Map map = new Map();

    private FenceController controller(final String mode) {
        return new FenceController(new MapHost() {
            @Override
            public Context getContext() {
                return RuntimeEnvironment.getApplication();
            }

            @Override
            public Map getMap() {
                return map;
            }

            @Override
            public String getMode() {
                return mode;
            }
        });
    }

    /**
     * A square about 0.02 degrees on each side, with drawFence set to 1 so that it is drawn.
     */
    private static FenceInfo square(String id) {
        FenceInfo fence = new FenceInfo();
        fence.fenceId = id;
        fence.drawFence = 1;
        fence.polygon = Arrays.asList(new FenceLatLng(39.90, 116.40), new FenceLatLng(39.90, 116.42),
                new FenceLatLng(39.92, 116.42), new FenceLatLng(39.92, 116.40));
        return fence;
    }

    @Test
    public void showFenceDrawsOnePolygonInTheServerStyle() {
        FenceInfo fence = square("f1");
        fence.fenceStyle = new FenceInfo.FenceStyle();
        fence.fenceStyle.fenceFillColor = "#11223344";

        // Empty mode. The fill comes from fenceStyle, and the stroke is #8028a990 because the
        // style sets no stroke.
        controller("").showFence(fence);

        Polygon polygon = (Polygon) map.getElementsById(FenceController.FENCE_POLYGON_ID).get(0);
        assertEquals(4, polygon.getOptions().getPoints().size());
        assertEquals(Color.parseColor("#11223344"), polygon.getOptions().getFillColor());
        assertEquals(Color.parseColor("#8028a990"), polygon.getOptions().getStrokeColor());
    }

    @Test
    public void sameFenceIdIsNotRedrawnAndNoDrawFlagClears() {
        FenceController controller = controller("destination_confirm_mode");
        controller.showFence(square("f1"));
        // Removes the polygon from the map directly, so any redraw would show up as a new element.
        map.removeById(FenceController.FENCE_POLYGON_ID);

        // F1 differs from f1 only in letter case, and nothing is drawn again, so the id comparison
        // ignores case.
        controller.showFence(square("F1"));
        assertTrue(map.getElementsById(FenceController.FENCE_POLYGON_ID).isEmpty());

        controller.showFence(square("f2"));
        Polygon polygon = (Polygon) map.getElementsById(FenceController.FENCE_POLYGON_ID).get(0);
        // This fence has no fenceStyle, so destination_confirm_mode supplies the fill #26ED837B.
        assertEquals(Color.parseColor("#26ED837B"), polygon.getOptions().getFillColor());

        FenceInfo hidden = square("f3");
        hidden.drawFence = 0;
        // drawFence 0 removes the polygon and resets lastFenceId to an empty string.
        controller.showFence(hidden);
        assertTrue(map.getElementsById(FenceController.FENCE_POLYGON_ID).isEmpty());
        assertEquals("", controller.lastFenceId);
    }

    @Test
    public void pointInFenceAndAbsorbRule() {
        FenceInfo fence = square("f1");
        // The point 39.91, 116.41 lies inside the square, while 39.95 lies north of it.
        assertTrue(FenceController.isPointInFence(fence, new LatLng(39.91, 116.41), map));
        assertFalse(FenceController.isPointInFence(fence, new LatLng(39.95, 116.41), map));

        // An infenceAbsorb left at its default does not absorb; a value of 2 does.
        assertFalse(FenceController.isAbsorbFence(fence));
        fence.infenceAbsorb = 2;
        assertTrue(FenceController.isAbsorbFence(fence));
    }

    @Test
    public void fenceZoomIsMinusOneWithoutIdAndCappedAtMaxZoom() {
        FenceInfo noId = square("");
        // An empty fenceId returns -1 before anything is measured, even when the view params are
        // null.
        assertEquals(-1f, FenceController.calculateFenceDistance(10f, map, new LatLng(39.91, 116.41), null, noId), 0f);

        com.didi.common.map.model.DistanceParams view = new com.didi.common.map.model.DistanceParams();
        view.width = 1080;
        view.height = 1920;
        FenceInfo tiny = square("f1");
        // Two points 0.0001 degrees apart on a 1080x1920 view would need a zoom above MAX_ZOOM, so
        // the result is capped at MAX_ZOOM.
        tiny.polygon = Arrays.asList(new FenceLatLng(39.9000, 116.4000), new FenceLatLng(39.9001, 116.4001));
        assertEquals(FenceController.MAX_ZOOM, FenceController.calculateFenceDistance(10f, map, new LatLng(39.90005, 116.40005), view, tiny), 0f);
    }
}
