/*
 * Tests how AudioRecordManager passes audio written into it to its listeners, asynchronously, in
 * frames of at most 320 bytes. Tests poll the Collector with a bounded wait, and tearDown stops
 * the manager so no capture outlives a test. The cases cover frame splitting and byte order, a
 * listener added after start, partly filled buffers, stopping when the last listener detaches, and
 * audio written before start.
 */
package audiorecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;

import capture.AudioCapture;

/** V4: AudioRecordManager captures audio and hands it to its listeners frame by frame. */
@RunWith(RobolectricTestRunner.class)
public class AudioRecordManagerTest {

    /**
     * Each test method gets a fresh manager, because JUnit creates a new instance per test.
     */
    private final AudioRecordManager manager = new AudioRecordManager();

    /** Copies every frame it hears (the manager reuses its buffer). */
    static class Collector implements AudioCapture.FrameListener {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        /**
         * Largest size seen in a single callback, used to check the frame limit.
         */
        int maxFrame;

        @Override
        public synchronized void onFrame(byte[] data, int size) {
            bytes.write(data, 0, size);
            maxFrame = Math.max(maxFrame, size);
        }

        synchronized int size() {
            return bytes.size();
        }
    }

    @After
    public void tearDown() {
        manager.stop();
    }

    /**
     * Polls at most 200 times at 10 ms, about 2 seconds. It returns quietly on timeout so that the
     * following assertion reports the shortfall.
     */
    private static void await(Collector c, int size) throws InterruptedException {
        for (int i = 0; i < 200 && c.size() < size; i++) {
            Thread.sleep(10);
        }
    }

    @Test
    public void writtenAudioReachesListenersInFrames() throws Exception {
        Collector collector = new Collector();
        manager.addListener(collector);
        manager.start(false);

        byte[] audio = new byte[1000];
        for (int i = 0; i < audio.length; i++) {
            audio[i] = (byte) i;
        }
        manager.writeAudio(audio, audio.length);
        await(collector, audio.length);

        assertEquals(audio.length, collector.size());
        // All 1000 bytes must arrive, whole and in order, yet no single callback may carry more
        // than 320 bytes, and at least one carries exactly 320.
        assertEquals(320, collector.maxFrame);
        assertEquals(java.util.Arrays.toString(audio), java.util.Arrays.toString(collector.bytes.toByteArray()));
    }

    @Test
    public void listenerAddedAfterStartHearsTheAudio() throws Exception {
        Collector collector = new Collector();
        manager.start(false);
        // Gives the capture loop time to start before the listener joins.
        Thread.sleep(50);
        manager.addListener(collector);

        manager.writeAudio(new byte[320], 320);
        await(collector, 320);

        assertEquals(320, collector.size());
    }

    @Test
    public void onlyTheFilledPartOfABufferIsCaptured() throws Exception {
        Collector collector = new Collector();
        manager.addListener(collector);
        manager.start(false);

        // Only the first 320 bytes of the 640-byte array count. Waiting for 640 gives any extra
        // bytes time to show up before the check.
        manager.writeAudio(new byte[640], 320);
        await(collector, 640);

        assertEquals(320, collector.size());
    }

    @Test
    public void detachingTheLastListenerEndsCapture() throws Exception {
        Collector collector = new Collector();
        manager.addListener(collector);
        manager.start(false);
        assertTrue(manager.running);

        // Removing the only listener stops the manager at once, so later writes reach nobody.
        manager.detachListener(collector, false);

        assertFalse(manager.running);
        manager.writeAudio(new byte[320], 320);
        Thread.sleep(50);
        assertEquals(0, collector.size());
    }

    @Test
    public void audioWrittenBeforeStartIsDropped() throws Exception {
        Collector collector = new Collector();
        manager.addListener(collector);
        // This write comes before start and is dropped, not buffered for later.
        manager.writeAudio(new byte[320], 320);
        manager.start(false);
        Thread.sleep(50);

        assertEquals(0, collector.size());
    }
}
