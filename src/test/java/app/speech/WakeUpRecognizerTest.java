/*
 * Checks that WakeUpRecognizer reads its wake words from the model file registered for
 * "assistant_wakeup" in the speech resource store. installModel writes that file into a temporary
 * folder and saves a DownloadModel pointing at it. Raw PCM buffers from pcm() then drive the
 * recogniser: silence followed by a loud buffer must give a start status and then a wake carrying
 * the file's word. A configured file that was never written must make init return -1 and report
 * error 5001.
 */
package app.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didi.speech.res.SpeechResManager;
import com.didi.speech.res.download.DownloadModel;
import com.didi.speech.res.store.SpeechResSP;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** V3 recognition: the wake-word recogniser loads its model from the speech resources and reports a wake. */
@RunWith(RobolectricTestRunner.class)
public class WakeUpRecognizerTest {

    /**
     * A new folder is created for each test and deleted after it, so newFolder("wakeup") can run
     * once per test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Keeps what the recogniser reports, as "status:payload" or "error:code". */
    static class Heard implements WakeUpCallback {
        /**
         * Events are kept in arrival order, so the whole sequence can be compared with one
         * assertion.
         */
        final List<String> events = new ArrayList<>();

        @Override
        public void onEventStatusChange(int status, Object params) {
            events.add(status + ":" + params);
        }

        @Override
        public void onError(int error, Object errorMsg) {
            events.add("error:" + error);
        }
    }

    /**
     * Builds 640 bytes, which is 320 little-endian 16-bit samples alternating between +amplitude
     * and -amplitude. An amplitude of 0 gives silence.
     */
    private static byte[] pcm(int amplitude) {
        byte[] data = new byte[640];
        for (int i = 0; i < data.length; i += 2) {
            short s = (short) ((i / 2) % 2 == 0 ? amplitude : -amplitude);
            data[i] = (byte) s;
            data[i + 1] = (byte) (s >> 8);
        }
        return data;
    }

    /**
     * The file is written only when words is non-null. The model is saved either way, so a null
     * words value leaves the configured file missing.
     */
    private void installModel(String modelConf, String words) throws Exception {
        SpeechResManager.Companion.getInstance().init(RuntimeEnvironment.getApplication());
        File dir = folder.newFolder("wakeup");
        if (words != null) {
            Files.write(new File(dir, modelConf).toPath(), words.getBytes(StandardCharsets.UTF_8));
        }
        SpeechResSP.Companion.getInstance().save(
                new DownloadModel("assistant_wakeup", "", "", 1, true, modelConf), dir.getPath());
    }

    @Test
    public void speechAfterStartWakesWithTheModelsWord() throws Exception {
        installModel("wakeup.conf", "xiaodi xiaodi\n");
        Heard heard = new Heard();
        WakeUpRecognizer recognizer = WakeUpRecognizer.getInstance(RuntimeEnvironment.getApplication(), heard);

        // The silent buffer comes before the loud one, and release runs before the assertion.
        recognizer.start(heard, null);
        recognizer.writeBuffer(pcm(0));
        recognizer.writeBuffer(pcm(6000));
        recognizer.release();

        // The start status reports 0, and the wake status carries the file's first line without
        // its trailing newline.
        assertEquals(List.of("2001:0", "2002:xiaodi xiaodi"), heard.events);
    }

    @Test
    public void missingModelReportsInitError() throws Exception {
        // The model names absent.conf, but no file is written.
        installModel("absent.conf", null);
        Heard heard = new Heard();
        WakeUpRecognizer recognizer = WakeUpRecognizer.getInstance(RuntimeEnvironment.getApplication(), heard);

        assertEquals(-1, recognizer.init());
        assertTrue(heard.events.contains("error:5001"));
        recognizer.release();
    }
}
