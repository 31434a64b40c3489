/*
 * Loads a toggle settings file with the hhdriver_h5_params_config experiment and checks that
 * WebUtils.handleUrl rewrites query strings according to it. On the recruit page, the page's own
 * entry removes token and adds lat and lng: the existing lng is kept, and lat is filled from
 * CityInfoProvider. Other URLs follow the "*" entry, which removes only k. A tel link passes
 * through unchanged. tearDown clears the settings property so later tests don't read this file.
 */
package com.didi.sdk.foundation.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;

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

@RunWith(RobolectricTestRunner.class)
public class WebUtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        System.clearProperty(Apollo.SETTINGS_FILE_PROPERTY);
    }

    @Test
    public void pageUrlLosesConfiguredKeysAndGainsLocation() throws Exception {
        File settings = folder.newFile("toggles.json");
        // The config maps a URL key to removeConfig and addConfig lists; "*" is the entry for URLs
        // that have no key of their own.
        Files.write(settings.toPath(), ("{\"hhdriver_h5_params_config\":{\"allow\":true,\"params\":{\"config\":"
                + "{\"page.example/recruit\":{\"removeConfig\":[\"token\"],\"addConfig\":[\"lat\",\"lng\"]},"
                + "\"*\":{\"removeConfig\":[\"k\"]}}}}}").getBytes(StandardCharsets.UTF_8));
        System.setProperty(Apollo.SETTINGS_FILE_PROPERTY, settings.getPath());
        // Fetched after the property is set, so the experiment is read from this file.
        HybridSpiDepsApi.getExperiment("hhdriver_h5_params_config");

        Uri page = Uri.parse(WebUtils.getInstance().handleUrl("https://page.example/recruit?token=t1&k=1&lng=5"));
        assertNull(page.getQueryParameter("token"));
        // k stays on the recruit page: only the page's own entry applies there, not the "*" entry.
        assertEquals("1", page.getQueryParameter("k"));
        assertEquals(String.valueOf(com.didi.sdk.business.api.CityInfoProvider.getInstance().getLatitude()), page.getQueryParameter("lat"));
        // addConfig does not overwrite a parameter the URL already has, so lng stays 5.
        assertEquals("5", page.getQueryParameter("lng"));

        Uri other = Uri.parse(WebUtils.getInstance().handleUrl("https://other.example/a?token=t1&k=1"));
        assertEquals("t1", other.getQueryParameter("token"));
        assertNull(other.getQueryParameter("k"));
        // A link with no http scheme comes back as it was.
        assertEquals("tel:1", WebUtils.getInstance().handleUrl("tel:1"));
    }
}
