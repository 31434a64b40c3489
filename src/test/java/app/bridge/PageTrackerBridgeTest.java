/*
 * Resolves PageTrackService through ServiceLoader. Tracking an app page must log a page switch
 * event under the TrackApi tag naming that page, which is checked through ShadowLog. Pages that no
 * business names must get fallback names.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.didi.sdk.business.api.PageTrackService;
import com.didi.sdk.business.core.setting.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import homeside.HomeSideFragment;
import serviceloader.ServiceLoader;

/** Job A2: the page tracker is found through the registry, names the app's pages and reports them. */
@RunWith(RobolectricTestRunner.class)
public class PageTrackerBridgeTest {

    private final PageTrackService tracker = ServiceLoader.load(PageTrackService.class).get();

    @Test
    public void appPageIsNamedAndReported() {
        assertTrue(tracker instanceof PageTrackerBridge);
        // Built without running its lifecycle, so trackActivity receives the bare instance.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).get();

        tracker.trackActivity(settings);

        assertTrue(ShadowLog.getLogsForTag("TrackApi").stream()
                .anyMatch(item -> item.msg.startsWith("event hh_dri_pg_sw") && item.msg.contains("page=settings")));
    }

    @Test
    public void pagesNoBusinessOwnsFallBack() {
        assertEquals("home_side_page", tracker.getPageTypeForFragment(new HomeSideFragment()));
        // HomeSideFragment maps to home_side_page, while a plain Activity, which no business
        // names, falls back to unknown.
        assertEquals("unknown", tracker.getPageTypeForActivity(Robolectric.buildActivity(Activity.class).get()));
    }
}
