/*
 * Feeds VadDetector a start event and PCM buffers through sendEvent. It records what the
 * SpeechListener is told after draining the main looper, where the reports are posted. Loud
 * samples followed by a long silence give ready, speech start and speech end. Data sent after a
 * stop gives an error.
 */
package uf0;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import error.ErrorCodes;
import xf0.SpeechListener;

/** V3 recognition: VadDetector runs voice-activity detection and reports on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class VadDetectorTest {

    private final List<String> heard = new ArrayList<>();
    /**
     * The second argument carries the payload here: empty for ready, the status JSON for results,
     * the message for errors.
     */
    private final SpeechListener listener = (type, channelId, array, offset, length) -> heard.add(type + " " + channelId);

    /**
     * Writes 16-bit little-endian samples that alternate between plus and minus the amplitude, so
     * bytes must be even; for example, 640 bytes gives 320 samples of 5000, -5000, and so on.
     */
    private static byte[] pcm(int amplitude, int bytes) {
        byte[] data = new byte[bytes];
        for (int i = 0; i < bytes; i += 2) {
            short s = (short) ((i / 2) % 2 == 0 ? amplitude : -amplitude);
            data[i] = (byte) s;
            data[i + 1] = (byte) (s >> 8);
        }
        return data;
    }

    @Test
    public void speechThenQuietIsReportedAsStartAndEnd() {
        VadDetector detector = new VadDetector();
        detector.setListener(listener);

        detector.sendEvent("detect.start", "ch1", null, 0, 0);
        byte[] voice = pcm(5000, 640);
        detector.sendEvent("detect.data", "ch1", voice, 0, voice.length);
        // 16000 zero bytes are 8000 silent samples, enough for the detector to report speech end.
        byte[] quiet = pcm(0, 16000);
        detector.sendEvent("detect.data", "ch1", quiet, 0, quiet.length);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("detect.ready ",
                "detect.result {\"status\":\"speech_start\"}",
                "detect.result {\"status\":\"speech_end\"}"), heard);
    }

    @Test
    public void dataBeforeStartIsAnError() {
        VadDetector detector = new VadDetector();
        detector.setListener(listener);
        detector.sendEvent("detect.start", "ch1", null, 0, 0);
        detector.sendEvent("detect.stop", "ch1", null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        heard.clear();

        byte[] voice = pcm(5000, 640);
        detector.sendEvent("detect.data", "ch1", voice, 0, voice.length);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("detect.error " + ErrorCodes.Messages.VAD_SEND_DATA_ERROR), heard);
    }
}
