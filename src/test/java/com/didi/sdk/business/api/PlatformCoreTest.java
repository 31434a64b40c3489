/*
 * Checks that login-state changes made through LoginStore reach listeners registered from outside
 * BusinessEnv. Also checks that PopSourceConfig reads its toggle from a settings file named by a
 * system property. tearDown clears that property so no other test reads the file.
 */
package com.didi.sdk.business.api;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.didi.sdk.business.core.home.util.PopSourceConfig;
import com.didi.unifylogin.store.LoginStore;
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
import java.util.ArrayList;
import java.util.List;

import tts.TtsLog;

/** Job C6: login state and configs of the business API, through the app's own callers. */
@RunWith(RobolectricTestRunner.class)
public class PlatformCoreTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        System.clearProperty(Apollo.SETTINGS_FILE_PROPERTY);
    }

    @Test
    public void loginAndLogoutReachListenersRegisteredThroughBusinessEnv() {
        BusinessEnv env = BusinessEnv.getInstance();
        // Logging out first makes the coming login a real change, so the listener hears exactly
        // two states.
        env.logout(new Bundle());
        List<Boolean> states = new ArrayList<>();
        LoginStateListeners.LoginStateListener listener = states::add;
        // Registered through TtsLog; the finally block removes it from LoginStateListeners, where
        // this registration ends up.
        TtsLog.registerListener(listener);
        try {
            LoginStore.getInstance().setPhoneNumber("13800000000");
            LoginStore.getInstance().saveLoginInfo("t-1", "1001", 0L, 0);
            env.logout(new Bundle());
            // Saving login info reports true, and the logout then reports false.
            assertEquals(2, states.size());
            assertEquals(Boolean.TRUE, states.get(0));
            assertEquals(Boolean.FALSE, states.get(1));
        } finally {
            LoginStateListeners.getInstance().removeListener(listener);
        }
    }

    @Test
    public void popSourceFollowsItsConfigInTheToggleSettings() throws Exception {
        File settings = folder.newFile("toggles.json");
        // Sets use_service to 1, and the main-part text holds an {AppName} placeholder.
        Files.write(settings.toPath(), ("{\"hhdriver_pop_source_config\": {\"allow\": true, \"params\":"
                + " {\"use_service\": 1, \"zx_act_main_part\": \"Drive with {AppName}\"}}}").getBytes(StandardCharsets.UTF_8));
        System.setProperty(Apollo.SETTINGS_FILE_PROPERTY, settings.getPath());

        // A non-empty source from the server is kept. An empty one falls back to the config text,
        // with the app's name filled in.
        assertEquals("from server", PopSourceConfig.INSTANCE.getPopSource("from server"));
        assertEquals("Drive with Peltelin Driver", PopSourceConfig.INSTANCE.getPopSource(""));

        System.clearProperty(Apollo.SETTINGS_FILE_PROPERTY);
        // Without the settings file the toggle is off, and the result is empty even when the
        // server sent a source.
        assertEquals("", PopSourceConfig.INSTANCE.getPopSource("from server"));
    }
}
