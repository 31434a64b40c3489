/*
 * Drives DriverVoiceRecordCtrl against Robolectric's ShadowAudioRecord, whose source is replaced
 * by a fake microphone, and records what the controller reports to its VoiceListener. In these
 * tests the first processVoiceFlow call starts a recording and the second stops it. The result
 * arrives later, so the tests idle the main looper and poll the call list until a duration or
 * error entry appears. tearDown clears the source so that a later test does not inherit it.
 */
package com.didi.sdk.keyreport.supply.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.annotation.Nullable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** V4: the key-report voice memo records from the microphone and saves a WAV clip with its length. */
@RunWith(RobolectricTestRunner.class)
public class DriverVoiceRecordCtrlTest {

    /** Keeps the listener calls, as "recording", "duration:N" or "error:CODE". */
    static class Calls implements DriverVoiceRecordCtrl.VoiceListener {
        /**
         * awaitEnd locks this list while iterating, as Collections.synchronizedList needs for
         * iteration to be consistent with concurrent adds.
         */
        final List<String> calls = Collections.synchronizedList(new ArrayList<>());

        @Override
        public void onRecording() {
            calls.add("recording");
        }

        @Override
        public void onDuration(long durationSeconds) {
            calls.add("duration:" + durationSeconds);
        }

        @Override
        public void onError(int code, @Nullable String msg, @Nullable Exception e) {
            calls.add("error:" + code);
        }

        @Override
        public void onPlaying() {
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onRemoved() {
        }
    }

    /**
     * Static because the anonymous source has no other link to the test, and record() reads it to
     * know when enough audio has come in.
     */
    private static final AtomicInteger reads = new AtomicInteger();

    /** A microphone that delivers bytesPerRead bytes every 10 ms. */
    private static void microphone(int bytesPerRead) {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                reads.incrementAndGet();
                // Never fills past the size the recorder asked for: with 3200 per read and a
                // smaller sizeInBytes, only sizeInBytes bytes are written.
                int n = Math.min(sizeInBytes, bytesPerRead);
                for (int i = 0; i < n; i++) {
                    audioData[offsetInBytes + i] = (byte) (i % 2 == 0 ? 0x10 : 0x20);
                }
                return n;
            }
        });
    }

    private static void awaitEnd(Calls calls) throws InterruptedException {
        // Waits at most 500 rounds of about 10 ms, roughly 5 s. On timeout it returns silently and
        // leaves the assertions to fail.
        for (int i = 0; i < 500; i++) {
            // Idling first runs any listener calls that were posted to the main looper before the
            // list is checked.
            shadowOf(Looper.getMainLooper()).idle();
            synchronized (calls.calls) {
                for (String c : calls.calls) {
                    if (c.startsWith("duration") || c.startsWith("error")) {
                        return;
                    }
                }
            }
            Thread.sleep(10);
        }
    }

    /** Starts a recording, lets the microphone give 30 reads, stops it and waits for the result. */
    private static void record(DriverVoiceRecordCtrl ctrl, Calls calls) throws InterruptedException {
        assertTrue(ctrl.processVoiceFlow());
        // The counter is reset after starting, so only this recording's reads count. The loop
        // waits up to 1000 times 10 ms for 30 of them.
        reads.set(0);
        for (int i = 0; i < 1000 && reads.get() < 30; i++) {
            Thread.sleep(10);
        }
        assertTrue(ctrl.processVoiceFlow());
        awaitEnd(calls);
    }

    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void recordingIsSavedAsWavWithItsDuration() throws Exception {
        microphone(3200);
        Calls calls = new Calls();
        DriverVoiceRecordCtrl ctrl = new DriverVoiceRecordCtrl(RuntimeEnvironment.getApplication(), calls);

        record(ctrl, calls);

        assertEquals("recording", calls.calls.get(0));
        assertTrue(calls.calls.get(1), calls.calls.get(1).matches("duration:[1-9][0-9]*"));
        assertEquals(DriverVoiceRecordCtrl.VoiceState.RECORDED, ctrl.getVoiceState());
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(ctrl.voiceFile)) {
            assertEquals(4, in.read(head));
        }
        // A WAV file opens with the four ASCII bytes RIFF.
        assertEquals("RIFF", new String(head, "US-ASCII"));
    }

    @Test
    public void recordingWithoutAudioIsRejectedAsTooShort() throws Exception {
        microphone(0);
        Calls calls = new Calls();
        DriverVoiceRecordCtrl ctrl = new DriverVoiceRecordCtrl(RuntimeEnvironment.getApplication(), calls);

        assertTrue(ctrl.processVoiceFlow());
        assertTrue(ctrl.processVoiceFlow());
        awaitEnd(calls);

        // With zero-byte reads, the only calls are recording and then the duration error, and the
        // state goes back to TORECORD.
        assertEquals(List.of("recording", "error:" + DriverVoiceRecordCtrl.ERROR_DURATION), calls.calls);
        assertEquals(DriverVoiceRecordCtrl.VoiceState.TORECORD, ctrl.getVoiceState());
    }

    @Test
    public void removedRecordingLeavesNoVoiceFilePath() throws Exception {
        microphone(3200);
        Calls calls = new Calls();
        DriverVoiceRecordCtrl ctrl = new DriverVoiceRecordCtrl(RuntimeEnvironment.getApplication(), calls);
        record(ctrl, calls);

        ctrl.removeVoiceRecord(true, true);

        assertNull(ctrl.getVoiceFilePath());
    }
}
