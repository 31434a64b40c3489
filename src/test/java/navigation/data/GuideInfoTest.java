/*
 * Checks which GuideInfo fields reset clears, and that TextInfo copies the offer's values when it
 * is built.
 */
package navigation.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.didi.navi.outer.navigation.DynamicRouteListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideInfoTest {

    @Test
    public void resetClearsOnlyTheReferenceFields() {
        GuideInfo info = new GuideInfo();
        info.setRoadName("Ring Rd");
        info.setNextRoadName("Exit 3");
        info.setTurnType(4);
        info.setTimeToNext(30);
        info.setRoadInfo(new GuideInfo.RoadInfo(100, "Ring Rd", "highway", 1));

        // reset is expected to null the road name and the road info but keep the next road name,
        // turn type and time to next. A fresh GuideInfo has segment index -1.
        info.reset();

        assertNull(info.getRoadName());
        assertNull(info.getRoadInfo());
        assertEquals("Exit 3", info.getNextRoadName());
        assertEquals(4, info.getTurnType());
        assertEquals(30, info.getTimeToNext());
        assertEquals(-1, new GuideInfo().getSegmentIndex());
    }

    @Test
    public void textInfoCopiesTheOfferAtConstruction() {
        DynamicRouteListener.TextParam param = new DynamicRouteListener.TextParam();
        param.eta = 600;
        param.diffEda = "1.2km";
        param.diffJamLen = 300;

        GuideInfo.TextInfo text = new GuideInfo.TextInfo(2, 1, param);
        // Changing the param after construction must not change text.eta, while textParam still
        // refers to an equal param.
        param.eta = 900;

        assertEquals(600, text.eta);
        assertEquals("1.2km", text.diffEda);
        assertEquals(300, text.diffJamLen);
        assertEquals(param, text.textParam);
    }
}
