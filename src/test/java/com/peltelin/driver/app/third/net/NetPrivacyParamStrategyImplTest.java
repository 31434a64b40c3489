/*
 * Builds the request-privacy strategy over a toggle file written for each test and asks it, for
 * one URL, which params and headers to drop and which to fill. strategyWith writes the toggle
 * JSON, points Apollo's settings property at the file and only then constructs the strategy; the
 * teardown clears the property. The toggle's config is itself JSON stored as a string value,
 * mapping a host-and-path key to control and fill lists.
 */
package com.peltelin.driver.app.third.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
import java.util.Map;

/** N1/N3: the request-params control toggle decides which params and headers a URL's requests drop and fill. */
@RunWith(RobolectricTestRunner.class)
public class NetPrivacyParamStrategyImplTest {
    /**
     * The scheme and query string are part of the URL but not of the config key used below, so the
     * key still matches this URL.
     */
    private static final String URL = "https://api.example/gulfstream/driver/dGetInfo?a=1";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        System.clearProperty(Apollo.SETTINGS_FILE_PROPERTY);
    }

    private NetPrivacyParamStrategyImpl strategyWith(String toggles) throws Exception {
        // A fresh file from the per-test folder on each call, so building a second strategy never
        // overwrites the first file.
        File settings = folder.newFile();
        Files.write(settings.toPath(), toggles.getBytes(StandardCharsets.UTF_8));
        System.setProperty(Apollo.SETTINGS_FILE_PROPERTY, settings.getPath());
        // Constructed after the property is set, so anything the strategy reads at construction
        // sees this file.
        return new NetPrivacyParamStrategyImpl();
    }

    @Test
    public void configuredUrlDropsControlledKeysAndFillsListedValues() throws Exception {
        // In the Java source, \\\" yields \" in the text, which is an escaped quote inside the
        // outer JSON string. After the outer parse, config reads
        // {"api.example/gulfstream/driver/dGetInfo":{"control":{...},"fill":{...}}}.
        String config = "{\\\"api.example/gulfstream/driver/dGetInfo\\\":{"
                + "\\\"control\\\":{\\\"params\\\":[\\\"imei\\\"],\\\"headers\\\":[\\\"Cookie\\\"]},"
                + "\\\"fill\\\":{\\\"params\\\":[\\\"city_id\\\",\\\"lat\\\",\\\"unknown\\\"]}}}";
        NetPrivacyParamStrategyImpl strategy = strategyWith("{\"" + NetPrivacyParamStrategyImpl.DRIVER_REQUEST_PARAMS_CONTROL
                + "\": {\"allow\": true, \"params\": {\"config\": \"" + config + "\"}}}");

        assertTrue(strategy.shouldHandleParams(URL));
        assertTrue(strategy.shouldHandleHeaders(URL));
        assertTrue(strategy.isParamKeyControlled("imei", URL));
        // lat is only in the fill list, so it is filled, not dropped.
        assertFalse(strategy.isParamKeyControlled("lat", URL));
        assertTrue(strategy.isHeaderKeyControlled("Cookie", URL));
        Map<String, Object> values = strategy.getParamValues(URL);
        // Three fill names give two values, because unknown gets no entry in the returned map.
        assertEquals(2, values.size());
        assertTrue(values.containsKey("city_id"));
        assertTrue(values.containsKey("lat"));
        // No header fill list is configured, so there are no header values.
        assertTrue(strategy.getHeaderValues(URL).isEmpty());

        String other = "https://other.example/x";
        // A URL with no config entry is neither handled nor controlled.
        assertFalse(strategy.shouldHandleParams(other));
        assertFalse(strategy.isParamKeyControlled("imei", other));
    }

    @Test
    public void toggleOffHandlesNothing() throws Exception {
        // Even a config with a "*" key has no effect while allow is false.
        NetPrivacyParamStrategyImpl strategy = strategyWith("{\"" + NetPrivacyParamStrategyImpl.DRIVER_REQUEST_PARAMS_CONTROL
                + "\": {\"allow\": false, \"params\": {\"config\": \"{\\\"*\\\":{}}\"}}}");

        assertFalse(strategy.shouldHandleParams(URL));
        assertFalse(strategy.isParamKeyControlled("imei", URL));
        assertTrue(strategy.getParamValues(URL).isEmpty());
    }
}
