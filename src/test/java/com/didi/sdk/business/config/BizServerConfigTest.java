/*
 * Fills a BizServerConfigCache with a pushed JSON object and checks that BizServerConfig reads the
 * array under about_info back as a list of string maps.
 */
package com.didi.sdk.business.config;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/** The business settings read from the config the server pushed. */
@RunWith(RobolectricTestRunner.class)
public class BizServerConfigTest {

    @Test
    public void aboutInfoIsReadFromTheAboutInfoKeyOfThePushedConfig() {
        BizServerConfigCache cache = new BizServerConfigCache(RuntimeEnvironment.getApplication());
        // One element with one field gives a one-entry list that holds a one-entry map.
        cache.update(JsonParser.parseString("{\"about_info\":[{\"title\":\"Hotline\"}]}").getAsJsonObject());

        assertEquals(List.of(Map.of("title", "Hotline")), new BizServerConfig(cache) {}.getAboutInfo());
    }
}
