/*
 * Lists a zipped speech model in a settings file that Apollo reads, serves the zip through
 * BackendStandIn, and checks where getAssistantRes reports the model after SpeechResManager.init
 * downloads it. setUp builds a zip holding one wakeup.conf entry in the folder set as
 * BackendStandIn's responses, and keeps its bytes so the test can compute the matching MD5. Each
 * listed URL is base plus wakeup.zip. tearDown clears both system properties so no test sees
 * another's listing.
 */
package com.didi.speech.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.speech.res.store.AssistantRes;
import com.didichuxing.apollo.sdk.Apollo;
import com.peltelin.driver.standin.BackendStandIn;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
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
import java.security.MessageDigest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** V5: SpeechResManager downloads the listed speech resources and serves where they are. */
@RunWith(RobolectricTestRunner.class)
public class SpeechResManagerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Address returned by BackendStandIn.start; every model URL is built on it.
     */
    private String base;
    private byte[] zip;

    @Before
    public void setUp() throws Exception {
        base = BackendStandIn.start();
        File responses = folder.newFolder("backend");
        System.setProperty(BackendStandIn.RESPONSES_PROPERTY, responses.getPath());
        File zipFile = new File(responses, "wakeup.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile))) {
            out.putNextEntry(new ZipEntry("wakeup.conf"));
            out.write("model".getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        zip = Files.readAllBytes(zipFile.toPath());
    }

    @After
    public void tearDown() {
        System.clearProperty(Apollo.SETTINGS_FILE_PROPERTY);
        System.clearProperty(BackendStandIn.RESPONSES_PROPERTY);
    }

    /**
     * One list entry: type, URL, expected MD5, version 1, zipped, with wakeup.conf as the model
     * file inside the zip.
     */
    private JSONObject model(String type, String md5) throws Exception {
        return new JSONObject().put("resType", type).put("url", base + "wakeup.zip")
                .put("md5", md5).put("version", 1).put("zip", true).put("modelConf", "wakeup.conf");
    }

    /**
     * Wraps the models as resList, itself a JSON string inside params, under the
     * Android_detect_res_download toggle with allow true, then points Apollo's settings property
     * at the file.
     */
    private void listResources(JSONObject... models) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject model : models) {
            list.put(model);
        }
        JSONObject params = new JSONObject().put("resList", list.toString());
        JSONObject toggles = new JSONObject().put("Android_detect_res_download",
                new JSONObject().put("allow", true).put("params", params));
        File settings = folder.newFile();
        Files.write(settings.toPath(), toggles.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty(Apollo.SETTINGS_FILE_PROPERTY, settings.getPath());
    }

    /**
     * Lowercase hex of the MD5 digest, two digits per byte, so always 32 characters.
     */
    private static String md5(byte[] data) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /**
     * Polls up to 40 times, 50 ms apart, about two seconds, for the file at path plus modelConf;
     * it returns the last file tried, so callers assert isFile themselves.
     */
    private static File awaitModel(String type) throws InterruptedException {
        File model = null;
        for (int i = 0; i < 40; i++) {
            AssistantRes res = SpeechResManager.Companion.getInstance().getAssistantRes(type, false);
            model = new File(res.getPath(), res.getModelConf());
            if (model.isFile()) {
                break;
            }
            Thread.sleep(50);
        }
        return model;
    }

    @Test
    public void initDownloadsListedResourceAndServesItsModel() throws Exception {
        listResources(model("assistant_wakeup", md5(zip)));

        SpeechResManager.Companion.getInstance().init(RuntimeEnvironment.getApplication());

        File model = awaitModel("assistant_wakeup");
        assertTrue(model.isFile());
        // The stored file holds the bytes written into the zip entry.
        assertEquals("model", new String(Files.readAllBytes(model.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void resourceWithWrongMd5IsNotStored() throws Exception {
        // The first entry's MD5 cannot match the zip, while the second entry's does.
        listResources(model("assistant_word", "0123456789abcdef0123456789abcdef"), model("tts_voice", md5(zip)));

        SpeechResManager.Companion.getInstance().init(RuntimeEnvironment.getApplication());

        // Downloads run one after another, so the bad one is done once the later one is stored.
        assertTrue(awaitModel("tts_voice").isFile());
        AssistantRes res = SpeechResManager.Companion.getInstance().getAssistantRes("assistant_word", false);
        // The rejected resource has no directory on disk and no model file name.
        assertFalse(new File(res.getPath()).exists());
        assertEquals("", res.getModelConf());
    }
}
