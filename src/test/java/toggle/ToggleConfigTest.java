/*
 * Writes a JSON toggles file into a temporary folder and points Apollo.SETTINGS_FILE_PROPERTY at
 * it. The tests then read the toggles through ToggleConfig, ApolloToggleImpl, RenneTixConfig and
 * SctxToggle. Each toggle has an allow flag and optional params; an absent toggle or param yields
 * the caller's default. write also sets the file's modification time, so the rewrite in the last
 * test carries a later time than the first file.
 */
package toggle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didichuxing.apollo.sdk.Apollo;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import navi.route.SctxToggle;
import r10.ToggleProvider;
import rennetix.RenneTixConfig;
import s10.ApolloToggleImpl;

/** C1: toggles set in the toggle settings file reach the app's toggle readers. */
@RunWith(RobolectricTestRunner.class)
public class ToggleConfigTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File settings;

    @Before
    public void setUp() throws Exception {
        settings = folder.newFile("toggles.json");
        // Holds three toggles: one on with an integer param, one on with a string param, and one
        // off with no params.
        write("{\"navi_start_voice_new\": {\"allow\": true, \"params\": {\"speak\": 2}},"
                + " \"sctx_count_upload\": {\"allow\": true, \"params\": {\"test_url_ip\": \"http://sctx.example\"}},"
                + " \"driver_android_anchorpoint_upload_toggle\": {\"allow\": false}}", 1_000_000L);
        System.setProperty(Apollo.SETTINGS_FILE_PROPERTY, settings.getPath());
    }

    @After
    public void tearDown() {
        System.clearProperty(Apollo.SETTINGS_FILE_PROPERTY);
    }

    @Test
    public void toggleFromSettingsFileIsReadThroughToggleConfigAndApolloToggleImpl() {
        assertTrue(ToggleConfig.isNaviStartVoiceEnabled());
        assertEquals(2, ToggleConfig.getNaviStartVoiceSpeak());
        // "timeout" is not in the file, so the caller's default comes back.
        assertEquals(600000, ToggleConfig.getNaviStartVoiceTimeout());

        ApolloToggleImpl impl = new ApolloToggleImpl();
        assertTrue(impl.allow("navi_start_voice_new"));
        // getParams returns the param boxed in the type of the default, here Integer.
        assertEquals(Integer.valueOf(2), impl.getParams("navi_start_voice_new", "speak", 0));
    }

    @Test
    public void absentOrOffToggleGivesTheDefault() {
        assertFalse(ToggleConfig.isAnchorPointUploadEnabled());
        // The push-status toggle is not in the file, so it reads as false.
        assertFalse(ToggleConfig.isDriverStatusUsePushEnabled());

        ApolloToggleImpl impl = new ApolloToggleImpl();
        assertFalse(impl.allow("no_such_toggle"));
        assertEquals("fallback", impl.getParams("no_such_toggle", "name", "fallback"));

        RenneTixConfig config = new RenneTixConfig();
        // syncConfig finds no safe-ride toggle, so the tracker stays disabled and the upload cache
        // keeps its 300 second default.
        config.syncConfig();
        assertFalse(config.isTracksRenneTixEnabled());
        assertEquals(300, config.getUploadCacheSec());
    }

    @Test
    public void obfuscatedCallersReadTheSameToggles() {
        assertTrue(SctxToggle.isCountUploadEnabled());
        // The traffic-light toggle is absent, so it reads as false.
        assertFalse(SctxToggle.isTrafficLightEnabled());
        // sevenftmxepisp is given the count-upload toggle name, and the test_url_ip param is read
        // from what it returns.
        assertEquals("http://sctx.example", SctxToggle.getTestUrlIp(Apollo.sevenftmxepisp(SctxToggle.COUNT_UPLOAD_TOGGLE)));
    }

    @Test
    public void changedSettingsFileIsReadAgainAndListenersAreTold() throws Exception {
        // This first read happens before the rewrite, at the first modification time.
        assertTrue(ToggleConfig.isNaviStartVoiceEnabled());
        AtomicInteger changes = new AtomicInteger();
        new ApolloToggleImpl().addStateChangeListener(new ToggleProvider.StateChangeListener() {
            @Override
            public void onStateChanged() {
                changes.incrementAndGet();
            }
        });

        // After the rewrite with a later time, the next read sees allow false, speak falls back to
        // 0, and the listener has been called exactly once.
        write("{\"navi_start_voice_new\": {\"allow\": false}}", 2_000_000L);

        assertFalse(ToggleConfig.isNaviStartVoiceEnabled());
        assertEquals(0, ToggleConfig.getNaviStartVoiceSpeak());
        assertEquals(1, changes.get());
    }

    private void write(String json, long modified) throws Exception {
        Files.write(settings.toPath(), json.getBytes(StandardCharsets.UTF_8));
        // setLastModified returns false when the time could not be set, and the change test would
        // then prove nothing.
        assertTrue(settings.setLastModified(modified));
    }
}
