/*
 * Checks that TrafficLightResManager downloads a resource package by id, unzips it under its
 * resource path and marks the id as cached. The test builds a zip in a temp folder that the local
 * server answers from, initialises the V2 instance with a value for id 7, requests the download
 * and polls until the id is cached. It then calls downloadRes directly for id 8 with a URL that
 * has no zip behind it. The @After method clears the response property and the static instance so
 * the next test starts with no shared manager.
 */
package d3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.peltelin.driver.standin.BackendStandIn;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class TrafficLightResManagerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void restoreResponses() {
        System.clearProperty(BackendStandIn.RESPONSES_PROPERTY);
        // Clearing the static field makes the next getV2Instance build a fresh manager instead of
        // reusing this one and its cache.
        TrafficLightResManager.instance = null;
    }

    @Test
    public void downloadedPackageIsUnzippedIntoTheResourceDirAndCached() throws Exception {
        File responses = tmp.newFolder("backend");
        // The server serves this file at base + "trafficlight/7.zip".
        File zip = new File(responses, "trafficlight/7.zip");
        zip.getParentFile().mkdirs();
        byte[] icon = "red".getBytes(StandardCharsets.UTF_8);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("lights/red.png"));
            out.write(icon);
            out.closeEntry();
        }
        // The property is set before start() so the server answers from this folder.
        System.setProperty(BackendStandIn.RESPONSES_PROPERTY, responses.getPath());
        String base = BackendStandIn.start();

        TrafficLightResManager manager = TrafficLightResManager.getV2Instance();
        TrafficLightResValue value = new TrafficLightResValue();
        value.resId = 7;
        // The manager is initialised with resId 7 before any download is requested.
        manager.init(RuntimeEnvironment.getApplication(), value);
        manager.requestDownload(7, base + "trafficlight/7.zip");
        // The download runs asynchronously; this polls for at most 100 × 50 ms = 5 s until id 7 is
        // cached.
        for (int i = 0; i < 100 && !manager.hasCachedRes(7); i++) {
            Thread.sleep(50);
        }

        assertTrue(manager.hasCachedRes(7));
        // Entries keep their paths inside the zip, so lights/red.png lands under getResPath() with
        // its bytes unchanged.
        assertArrayEquals(icon, Files.readAllBytes(new File(manager.getResPath(), "lights/red.png").toPath()));

        // A body that is no zip is not unpacked and leaves the id uncached.
        manager.downloadUrl = base + "trafficlight/missing.zip";
        // downloadRes reads the downloadUrl field, and no response file was written for this path,
        // so the call returns false.
        assertFalse(manager.downloadRes(8));
        assertFalse(manager.hasCachedRes(8));
    }
}
