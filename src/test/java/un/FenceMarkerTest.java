/*
 * Builds a FenceMarker on a recording map and clicks its two marker forms. A click on the
 * unselected marker reaches the listener and returns false. A click on the selected marker does
 * not reach the listener.
 */
package un;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.sevenbonxzzl_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FenceMarkerTest {

    @Test
    public void onlyClicksOnAnUnselectedFenceReachTheListener() {
        DidiMapExt map = new DidiMapExt();
        List<sevenbonxzzl_2> clicked = new ArrayList<>();
        FenceMarker fence = new FenceMarker.Builder().setContext(RuntimeEnvironment.getApplication())
                .setMap(map).setPosition(new LatLng(30, 120)).setTitle("Gate 1").setVisible(true)
                .setClickListener(marker -> clicked.add(marker)).build();

        sevenbonxzzl_2 unselected = fence.createUnselectedMarker();
        assertFalse(unselected.click());
        assertEquals(1, clicked.size());
        // The title given to the builder becomes the text of contentView.
        assertEquals("Gate 1", fence.contentView.getText().toString());

        fence.createSelectedMarker().click();
        assertEquals(1, clicked.size());
        // Each create call adds its own marker, so both forms stay on the map.
        assertEquals(2, map.getMarkers().size());
    }
}
