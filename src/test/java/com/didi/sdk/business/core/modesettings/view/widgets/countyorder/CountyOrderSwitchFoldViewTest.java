/*
 * Tests CountyOrderSwitchFoldView.bindRegion. A region flagged hidden with a non-empty title makes
 * the fold visible with that title, and clicking it starts an activity whose data is the region's
 * URL. A region that is not hidden, or one with an empty title, leaves the view GONE.
 * FastClickGuard keeps its last click time in a static field, so the field is reset by reflection
 * before and after each test.
 */
package com.didi.sdk.business.core.modesettings.view.widgets.countyorder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.didi.sdk.business.core.modesettings.model.CountyOrder;
import com.didi.sdk.tools.utils.FastClickGuard;
import com.peltelin.driver.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** H7: the folded county-order switch shows a hidden region's title and opens its page. */
@RunWith(RobolectricTestRunner.class)
public class CountyOrderSwitchFoldViewTest {

    /** The click guard's last click is static: cleared so each test's first click counts. */
    @Before
    @After
    public void clearLastClick() throws Exception {
        // Reflection is needed because the field is private; setLong(null, ...) writes the static
        // field without an instance.
        java.lang.reflect.Field last = FastClickGuard.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    /**
     * Builds a region with only the fields these tests rely on: the hidden flag, plus the title
     * and URL inside countyInfo.
     */
    private static CountyOrder.CountyRegion region(boolean hidden, String title, String url) {
        CountyOrder.CountyRegion region = new CountyOrder.CountyRegion();
        region.isHidden = hidden;
        region.countyInfo = new CountyOrder.CountyInfo();
        region.countyInfo.title = title;
        region.countyInfo.url = url;
        return region;
    }

    @Test
    public void hiddenRegionShowsItsTitleAndOpensItsPage() {
        Application app = RuntimeEnvironment.getApplication();
        CountyOrderSwitchFoldView view = new CountyOrderSwitchFoldView(app);

        view.bindRegion(region(true, "County orders are off", "https://county.example/settings"));
        // Without the guard reset, a click from an earlier test within the guard window could
        // swallow this one, and no activity would start.
        view.performClick();

        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals("County orders are off",
                ((TextView) view.findViewById(R.id.county_order_switch_fold_title_tv)).getText().toString());
        // Robolectric records started activities instead of launching them; the next one is the
        // page the click opened, and its data string is the region URL.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("https://county.example/settings", opened.getDataString());
    }

    @Test
    public void shownRegionOrRegionWithoutTitleHidesTheFold() {
        CountyOrderSwitchFoldView view = new CountyOrderSwitchFoldView(RuntimeEnvironment.getApplication());

        view.bindRegion(region(false, "County orders", "https://county.example/"));
        assertEquals(View.GONE, view.getVisibility());

        // Binding again on the same view shows that a later bind also hides the fold, and that an
        // empty title counts as no title.
        view.bindRegion(region(true, "", "https://county.example/"));
        assertEquals(View.GONE, view.getVisibility());
    }
}
