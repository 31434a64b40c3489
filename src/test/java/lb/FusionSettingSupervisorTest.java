/*
 * Checks how FusionSettingSupervisor combines a ResourceSetting and a FusionBusinessSetting passed
 * to its constructor, with the last two arguments null in both tests. resources and business build
 * anonymous implementations that give fixed answers. The first test passes both and the second
 * passes none, so together they show which answers come from the settings and which are the
 * supervisor's own defaults.
 */
package lb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import cb.OfflineInterceptor;
import ra.HybridView;

/** W1 settings: a page's business settings are laid over the engine's global ones. */
@RunWith(RobolectricTestRunner.class)
public class FusionSettingSupervisorTest {

    /**
     * Every call answers the given intercept flag whatever the view or url, allows only image/png
     * and reports schema support.
     */
    private static ResourceSetting resources(final boolean intercept) {
        return new ResourceSetting() {
            @Override
            public boolean shouldIntercept(HybridView view, String url) {
                return intercept;
            }

            @Override
            public Set<String> getAllowedMimeTypes() {
                return Collections.singleton("image/png");
            }

            @Override
            public Set<String> getDefaultMimeTypes() {
                return Collections.emptySet();
            }

            @Override
            public OfflineInterceptor getOfflineInterceptor() {
                return null;
            }

            @Override
            public boolean needSupportSchema() {
                return true;
            }
        };
    }

    /**
     * resolveUrl always answers the given value, so passing null tests what the supervisor does
     * when the business setting resolves nothing.
     */
    private static FusionBusinessSetting business(final String resolved) {
        return new FusionBusinessSetting() {
            @Override
            public boolean shouldOverrideUrl(Context context, String url) {
                return url.startsWith("tel:");
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("X-Biz", "driver");
                return headers;
            }

            @Override
            public String getUserAgent() {
                return "Driver/1";
            }

            @Override
            public String resolveUrl(String url) {
                return resolved;
            }

            @Override
            public void reportPerformance(String url, JSONObject performance) {
            }
        };
    }

    @Test
    public void businessSettingsWinOverTheGlobalOnes() {
        FusionSettingSupervisor supervisor = new FusionSettingSupervisor(resources(true), business(null), null, null);

        assertTrue(supervisor.shouldIntercept(null, "https://h5.example/a.png"));
        assertTrue(supervisor.needSupportSchema());
        assertEquals("driver", supervisor.getHeaders().get("X-Biz"));
        // The expected value has a leading space before the business agent, while with no business
        // setting the agent is the empty string.
        assertEquals(" Driver/1", supervisor.getUserAgent());
        // The business setting resolves to null here, and the supervisor is expected to fall back
        // to the url it was given.
        assertEquals("https://h5.example/", supervisor.resolveUrl("https://h5.example/"));
        // image/png counts as a cache type because it is in the resource setting's allowed types.
        assertTrue(supervisor.isCacheMimeType("image/png"));
    }

    @Test
    public void withoutBusinessSettingsTheGlobalOnesAnswer() {
        FusionSettingSupervisor supervisor = new FusionSettingSupervisor(null, null, null, null);

        // With no resource setting, an https url is expected to be intercepted but an Android
        // asset file url is not.
        assertTrue(supervisor.shouldIntercept(null, "https://h5.example/a.png"));
        assertFalse(supervisor.shouldIntercept(null, "file:///android_asset/a.png"));
        // A tel: url is not overridden here, because only the business setting, absent in this
        // test, answers true for tel: urls.
        assertFalse(supervisor.shouldOverrideUrl(org.robolectric.RuntimeEnvironment.getApplication(), "tel:110"));
        assertEquals("", supervisor.getUserAgent());
        assertFalse(supervisor.isOfflineUrl("https://h5.example/"));
        assertFalse(supervisor.matchesHookUrl(null));
    }
}
