/*
 * Checks that WordRecognizer refuses to start before its model is loaded, then recognises a
 * command word from that model. The model for "assistant_word" is a file of one word per line,
 * written to a temporary folder and saved in the speech resource store. After init and a
 * successful start, the test feeds a voiced buffer and a silent one flagged as the end. It expects
 * the early error, a start status, and the file's first word, in that order.
 */
package app.speech;

import static org.junit.Assert.assertEquals;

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

/** V3 recognition: the command-word recogniser needs its model before it starts, then reports what it heard. */
@RunWith(RobolectricTestRunner.class)
public class WordRecognizerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final List<String> heard = new ArrayList<>();
    private final WordCallback callback = new WordCallback() {
        @Override
        public void onError(int error, Object errorMsg) {
            heard.add("error:" + error);
        }

        @Override
        public void onEventStatusChange(int status, Object params) {
            heard.add(status + ":" + params);
        }
    };

    @Test
    public void startNeedsInitThenSpeechIsRecognised() throws Exception {
        WordRecognizer recognizer = WordRecognizer.getInstance(RuntimeEnvironment.getApplication(), callback);
        // Without a loaded model, start returns -1. The expected list shows it also reports error
        // 5001 through the callback.
        assertEquals(-1, recognizer.start(null));

        SpeechResManager.Companion.getInstance().init(RuntimeEnvironment.getApplication());
        File dir = folder.newFolder("word");
        Files.write(new File(dir, "word.conf").toPath(), "confirm\ncancel\n".getBytes(StandardCharsets.UTF_8));
        SpeechResSP.Companion.getInstance().save(
                new DownloadModel("assistant_word", "", "", 1, true, "word.conf"), dir.getPath());
        // init is called only after the model is saved, so it can find the model; start then
        // returns 0.
        recognizer.init();
        assertEquals(0, recognizer.start(null));

        // Only the high byte of each little-endian 16-bit sample is set, alternating between two
        // values, so the buffer is not silent. The second buffer below is all zeros.
        byte[] voice = new byte[640];
        for (int i = 0; i < voice.length; i += 2) {
            voice[i + 1] = (byte) ((i / 2) % 2 == 0 ? 0x20 : 0xe0);
        }
        recognizer.recognize(voice, voice.length, false);
        // The final argument true marks this silent buffer as the last one.
        recognizer.recognize(new byte[640], 640, true);
        recognizer.stop();

        // The recognised word is "confirm", the first line of the model file; "cancel" is never
        // reported.
        assertEquals(List.of("error:5001", "3001:{}", "3002:confirm"), heard);
    }
}
