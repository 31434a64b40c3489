/*
 * Feeds DiFaceResultBean results to a FaceBehaviorTracer built on an AudioEngine and records the
 * listener callbacks as strings. Before tracing starts, onFaceResult only updates isFaceOk and
 * raises no callbacks. Once the engine is in the AUDIO process and startTracing has run, flags are
 * counted per value and a no-face result is reported. The frame with the highest quality is kept
 * as the best frame.
 */
package hv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.didi.security.diaudio.AUDIO_PROCESS;
import com.didi.security.diaudio.AudioEngine;
import com.didi.security.diaudio.model.DiAudioGuideResult;
import com.didichuxing.alphaonesdk.databean.DiFaceResultBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** I2: the face tracer of an audio verification counts face flags and keeps the best no-face frame. */
@RunWith(RobolectricTestRunner.class)
public class FaceBehaviorTracerTest {
    private final List<String> events = new ArrayList<>();
    /**
     * The tracer holds this engine, so setting its process in a test changes how the tracer treats
     * results.
     */
    private final AudioEngine engine = new AudioEngine(new DiAudioGuideResult.Steady());

    private FaceBehaviorTracer tracer() {
        return new FaceBehaviorTracer.Builder(engine).setFrameRate(30).setListener(new FaceBehaviorTracer.TraceListener() {
            @Override
            public void onFaceFlag(int faceFlag) {
                events.add("flag" + faceFlag);
            }

            @Override
            public void onFaceDetected(int faceFlag) {
                events.add("detected" + faceFlag);
            }

            @Override
            public void onCountdown(int remainingSeconds) {
            }

            @Override
            public void onFaceFrame(int faceFlag) {
                events.add("frame" + faceFlag);
            }

            @Override
            public void onNoFace() {
                events.add("noface");
            }
        }).build();
    }

    private static DiFaceResultBean face(int flag, double quality) {
        DiFaceResultBean bean = new DiFaceResultBean();
        bean.face_flag = flag;
        bean.quality_score = quality;
        return bean;
    }

    @Test
    public void beforeReadingOnlyTheFaceIsChecked() {
        FaceBehaviorTracer tracer = tracer();
        // Flag 0 counts as face ok and flag 4 does not; frame size 1 by 1 is enough here.
        tracer.onFaceResult(face(0, 0), new byte[1], 1, 1);
        assertTrue(tracer.isFaceOk());
        tracer.onFaceResult(face(4, 0), new byte[1], 1, 1);
        assertFalse(tracer.isFaceOk());
        // No callbacks came, because tracing has not started.
        assertTrue(events.isEmpty());
    }

    @Test
    public void whileReadingFlagsAreCountedAndBestFrameKept() {
        FaceBehaviorTracer tracer = tracer();
        // The engine's process and startTracing are both set before any result, so the three
        // results below are traced.
        engine.setAudioProcess(AUDIO_PROCESS.AUDIO);
        tracer.startTracing();
        byte[] sharp = new byte[]{1};
        // Flag -1 is the no-face case; of the two no-face frames, quality 0.9 beats 0.4, so the
        // first array stays the best frame.
        tracer.onFaceResult(face(-1, 0.9), sharp, 2, 3);
        tracer.onFaceResult(face(-1, 0.4), new byte[]{2}, 2, 3);
        tracer.onFaceResult(face(5, 0), new byte[]{3}, 2, 3);

        assertEquals("noface", events.get(0));
        assertTrue(events.contains("flag5"));
        // Counts are indexed by flag value, so index 5 holds the single flag-5 result.
        assertEquals(1, tracer.getFaceCounts()[5]);
        // assertSame: the tracer keeps the caller's byte array itself as the best frame's data.
        assertSame(sharp, tracer.getBestFrame().data);
    }
}
