/*
 * Checks that toggles read from a JSON file named by the Apollo.SETTINGS_FILE_PROPERTY system
 * property reach BroadOrderConfig when it is built, and reach it again after the file changes. It
 * also checks that ApolloManager and ApolloService read the same toggle. The write helper rewrites
 * the file and moves its modified time forward. tearDown clears the property so later tests no
 * longer read this file.
 */
package com.didi.sdk.business.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.business.core.broadorder.BroadOrderConfig;
import com.didichuxing.apollo.sdk.Apollo;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The toggle facades: a toggle listener hears its toggle at once and again when the toggles change. */
@RunWith(RobolectricTestRunner.class)
public class ToggleFacadeTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        System.clearProperty(Apollo.SETTINGS_FILE_PROPERTY);
    }

    @Test
    public void broadOrderSilentTimeFollowsItsToggle() throws Exception {
        File settings = folder.newFile("toggles.json");
        // Written before the property is set and before the config is built, so the value 5
        // reaches the config on its first hearing of the toggle.
        write(settings, 5, 1_000_000L);
        System.setProperty(Apollo.SETTINGS_FILE_PROPERTY, settings.getPath());

        BroadOrderConfig config = new BroadOrderConfig();
        assertEquals(5, config.silentSeconds);

        // The config is never touched again: the assertion on silentSeconds follows a toggle
        // lookup, so by then the changed file has been read.
        write(settings, 8, 2_000_000L);
        assertTrue(ApolloManager.getInstance().get(BroadOrderConfig.silentTimeToggleKey).allow());
        assertEquals(8, config.silentSeconds);
        assertEquals(8, ApolloService.getInstance().get(BroadOrderConfig.silentTimeToggleKey).getInt("silent_time", 1));
        // A key missing from the file reads as disabled instead of failing.
        assertFalse(ApolloService.getInstance().get("absent_toggle").isEnabled());
    }

    private static void write(File file, int silentTime, long modified) throws Exception {
        Files.write(file.toPath(), ("{\"" + BroadOrderConfig.silentTimeToggleKey + "\": {\"allow\": true,"
                + " \"params\": {\"silent_time\": " + silentTime + "}}}").getBytes(StandardCharsets.UTF_8));
        // The two writes get distinct modified times of 1,000,000 and 2,000,000 ms, so they differ
        // by timestamp even if they land within one clock tick.
        file.setLastModified(modified);
    }
}
