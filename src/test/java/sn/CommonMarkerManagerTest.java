/*
 * Tests CommonMarkerManager against a plain DidiMapExt supplied by a lambda. showCommonMarkers
 * posts its redraw to the main looper, so each call is followed by idling that looper before the
 * map's markers are checked. Markers are matched by position and name: a marker found again in new
 * data is kept as the same object, and one missing from it is removed. Click callbacks collect
 * into clicked.
 */
package sn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.sevenbonxzzl_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tn.MarkerData;

@RunWith(RobolectricTestRunner.class)
public class CommonMarkerManagerTest {

    private final DidiMapExt map = new DidiMapExt();
    /**
     * The supplier hands back the same map every time, so the tests and the manager see the same
     * marker list.
     */
    private final CommonMarkerManager manager =
            new CommonMarkerManager(RuntimeEnvironment.getApplication(), () -> map);

    private static MarkerData point(double lat, double lng, String name) {
        MarkerData data = new MarkerData();
        data.iconParams = new MarkerData.IconParams();
        data.iconParams.position = new LatLng(lat, lng);
        data.iconParams.name = name;
        data.selectedIcon = new View(RuntimeEnvironment.getApplication());
        data.normalIcon = new View(RuntimeEnvironment.getApplication());
        return data;
    }

    private void show(MarkerData... data) {
        // Passing clicked::add means a click on a plain marker appends its item; the third
        // argument is null in every test.
        manager.showCommonMarkers(Arrays.asList(data), clicked::add, null);
        // Without idling, the posted redraw would not have run and the map would still be empty.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Although declared below show, this field is set up with the instance, before any test method
     * runs.
     */
    private final List<CommonMarkerManager.MarkerItem> clicked = new ArrayList<>();

    @Test
    public void newDataKeepsMatchingMarkersAndRemovesTheRest() {
        show(point(30, 120, "gate"), point(31, 121, "mall"));
        assertEquals(2, map.getMarkers().size());
        // findItem looks an item up by the same position and name that point() set.
        sevenbonxzzl_2 gate = manager.findItem(new LatLng(30, 120), "gate").marker;

        show(point(30, 120, "gate"));

        assertEquals(1, map.getMarkers().size());
        // assertSame shows the gate marker was reused rather than removed and added again.
        assertSame(gate, map.getMarkers().get(0));
        // The kept marker still reports clicks through the listener from the second show call.
        gate.click();
        assertEquals("gate", clicked.get(0).name);
    }

    @Test
    public void highlightIsRedrawnSelectedAndClicksOnItAreIgnored() {
        show(point(30, 120, "gate"), point(31, 121, "mall"));

        // Refreshing an item draws a highlight marker for it. The count staying at two shows that
        // no third marker is added on top of the two.
        manager.refreshItem(manager.findItem(new LatLng(30, 120), "gate"));

        assertEquals(2, map.getMarkers().size());
        sevenbonxzzl_2 highlight = manager.highlightItem.marker;
        // anchorY 1 anchors the highlight at its bottom edge.
        assertEquals(1f, highlight.getOptions().anchorY, 0);
        // Clicks on the highlight marker never reach the listener, so clicked stays empty.
        highlight.click();
        assertEquals(0, clicked.size());
    }

    @Test
    public void destroyBeforeThePostedRefreshRunsLeavesTheMapEmpty() {
        manager.showCommonMarkers(Arrays.asList(point(30, 120, "gate")), clicked::add, null);
        // destroy runs before the posted redraw, so when the looper is idled the redraw must add
        // nothing.
        manager.destroy();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, map.getMarkers().size());
    }
}
