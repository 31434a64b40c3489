/*
 * Checks that AudioRecorder records a reading and hands it to its listener as a WAV file whose
 * bytes begin with RIFF, and checks the range of computeLevel. The listener puts file names and
 * state errors into one list, so a state error makes the size or name checks fail. start2 takes
 * its duration and mode from the config, and stopAndFinish ends the recording and delivers the
 * file.
 */
package hv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didi.security.diaudio.model.DiAudioGuideResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** I2: the reading of an audio verification is recorded and handed over as a WAV file. */
@RunWith(RobolectricTestRunner.class)
public class AudioRecorderTest {
    private final List<String> files = new ArrayList<>();

    @Test
    public void recordingEndsAsWavFile() throws Exception {
        DiAudioGuideResult.Recording config = new DiAudioGuideResult.Recording();
        // The config's duration of 8 shows up as recorder.duration after start2.
        config.recordingDuration = 8;
        config.recordingVolumeCheckInterval = 100;
        AudioRecorder recorder = new AudioRecorder(RuntimeEnvironment.getApplication(), config,
                new AudioRecorder.RecordingListener() {
                    @Override
                    public void onFileReady(String fileName, int recordMode, ArrayList<Double> levels) {
                        files.add(fileName);
                    }

                    @Override
                    public void onError(String message, int recordMode) {
                    }

                    @Override
                    public void onStateError(int errorCode, int recordMode) {
                        files.add("error" + errorCode);
                    }
                });
        recorder.start2();
        assertEquals(8, recorder.duration);
        assertEquals(1, recorder.recordMode);
        // The list is checked straight after, so the file is reported by the time stopAndFinish
        // returns.
        recorder.stopAndFinish();

        assertEquals(1, files.size());
        File wav = new File(files.get(0));
        assertTrue(wav.getName().endsWith(".wav"));
        // The first four bytes, read as ASCII, must be the RIFF tag of a WAV header.
        assertEquals("RIFF", new String(Files.readAllBytes(wav.toPath()), 0, 4, "US-ASCII"));
    }

    @Test
    public void levelIsDecibelsAboveMinus90() {
        AudioRecorder recorder = new AudioRecorder(RuntimeEnvironment.getApplication());
        // Four zero bytes, a silent buffer, give level 0, the bottom of the range.
        assertEquals(0.0, recorder.computeLevel(new byte[4], 4), 1e-9);
        byte[] full = {(byte) 0xff, 0x7f, (byte) 0xff, 0x7f};
        // This buffer reaches 90, the top of the range.
        assertEquals(90.0, recorder.computeLevel(full, 4), 0.01);
    }
}
