/*
 * Checks two bridge lookups. ServiceManager must resolve AppContextApi to an AppContextProvider
 * that returns the test application. ServiceLoader must resolve AppInfoService to an
 * AppInfoServiceImpl whose answers match the app's configured values.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.didi.sdk.business.api.AppContextApi;
import com.didi.sdk.business.api.AppInfoService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import aw.ServiceManager;
import serviceloader.ServiceLoader;

/** Job A2: the app's bridges are found through the service registry and answer. */
@RunWith(RobolectricTestRunner.class)
public class BridgeRegistryTest {

    @Test
    public void contextBridgeIsFoundAndGivesTheApplication() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextApi api = ServiceManager.getInstance().getService(AppContextApi.class);
        assertTrue(api instanceof AppContextProvider);
        // Both accessors must return the same Application instance, not some other context.
        assertSame(app, api.getApplication());
        assertSame(app, api.getAppContext());
    }

    @Test
    public void appInfoBridgeAnswersFromTheAppsSettings() {
        AppInfoService info = ServiceLoader.load(AppInfoService.class).get();
        assertTrue(info instanceof AppInfoServiceImpl);
        // These expected values are the app's configured ones, so a change to the app's settings
        // means changing them here too.
        assertEquals("2010000001", info.getResourceAppId());
        assertEquals("2", info.getPlatformType());
        assertEquals(5, info.getCompatVersion());
        // The biz app id flag is off unless the manifest turns it on.
        assertEquals("", info.getBizAppId());
        assertFalse(info.isUnionApp());
        assertEquals(0, info.getUnionAppFlag());
        // Only a prefix and a marker are checked, so the version numbers inside these strings can
        // change freely.
        assertTrue(info.getUserAgent().startsWith("mvpdriver/Android/"));
        assertTrue(info.getVersionDescription().contains("-release-"));
    }
}
