/*
 * Tests the page PrivacyProtocolRejectedHomeActivity opens in guest mode. A dIndex answer is
 * written to the test folder, and launch is called from a plain Activity. The captured intent
 * builds the page, and the WebView's last loaded url is polled. A reg_url in the answer is loaded
 * as given; without it a recruit page url is loaded.
 */
package com.peltelin.driver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.peltelin.driver.R;
import com.peltelin.driver.standin.BackendStandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** Job S2: guest mode shows the recruit page of the home index, else the default recruit page. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyProtocolRejectedHomeActivityTest {

    @Rule
    public BackendStandIn.Responses responses = new BackendStandIn.Responses();

    @Test
    public void guestSeesRegistrationPageOfHomeIndex() throws Exception {
        write("dIndex", "{\"errno\":0,\"errmsg\":\"\",\"data\":{\"driver_info\":{\"reg_url\":\"https://reg.example/join\"}}}");

        assertEquals("https://reg.example/join", shownUrl());
    }

    @Test
    public void noRegistrationUrlFallsBackToRecruitPage() throws Exception {
        write("dIndex", "{\"errno\":0,\"errmsg\":\"\",\"data\":{\"driver_info\":{}}}");

        String url = shownUrl();
        // The url is passed as the failure message, so a mismatch shows what was loaded.
        assertTrue(url, url.startsWith("https://page.recruit.example/"));
    }

    /** Launches guest mode as the app does and returns the url its page loads, or null. */
    private String shownUrl() throws Exception {
        // A plain activity gives launch a real activity to start from.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PrivacyProtocolRejectedHomeActivity.launch(from);
        Intent started = shadowOf(from).getNextStartedActivity();
        // launch must start exactly this class.
        assertEquals(PrivacyProtocolRejectedHomeActivity.class.getName(), started.getComponent().getClassName());
        PrivacyProtocolRejectedHomeActivity page = Robolectric
                .buildActivity(PrivacyProtocolRejectedHomeActivity.class, started).setup().get();
        WebView web = page.findViewById(R.id.webView);
        assertNotNull(web);
        // Waits up to 3 s, idling the main looper so the dIndex reply is handled. If nothing
        // loads, it returns null and the caller's assertion fails.
        long end = System.currentTimeMillis() + 3_000;
        while (System.currentTimeMillis() < end && shadowOf(web).getLastLoadedUrl() == null) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return shadowOf(web).getLastLoadedUrl();
    }

    private void write(String name, String content) throws Exception {
        Files.writeString(new File(responses.getRoot(), name).toPath(), content);
    }
}
