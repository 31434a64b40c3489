/*
 * Tracks face-detection results per camera frame during a timed session, counting each face flag,
 * keeping the highest-quality frame and notifying a listener. Frames are traced only while the
 * audio engine is in neither its pre-audio nor its after-audio stage; during pre-audio only a
 * face-ok flag is kept. A Builder creates the tracer, may start a thread that encodes frames into
 * a bounded behavior buffer, and builds the countdown timer; startTracing then arms the timer and
 * resets state. buildTraceData stops that thread and packages the buffered frames with elapsed
 * times.
 */
package hv;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.didi.security.diaudio.AUDIO_PROCESS;
import com.didi.security.diaudio.AudioEngine;
import com.didi.security.diaudio.behavior.BehaviorTraceData;
import com.didi.security.diaudio.behavior.FixedSizeQueue;
import com.didi.security.diaudio.model.DiAudioGuideResult;
import com.didichuxing.alphaonesdk.databean.DiFaceResultBean;
import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

import ez.HandlerProvider;
import app.jalnovel.JalnoVelManager;
import app.util3.AppLog;

public class FaceBehaviorTracer {

    public static final int BUFFER_SIZE = 1024;
    /**
     * Upper bound for the behavior buffer size; a configured size of zero or less, or of 80 or
     * more, becomes 80.
     */
    public static final int MAX_KEY_BUFFER = 80;
    /**
     * Lower bound for the configured key-point interval, so a configured 2 becomes 5.
     */
    public static final int MIN_KEYPOINTS_INTERVAL = 5;

    /**
     * Set by the first traced frame after startTracing and read by buildTraceData for total
     * elapsed time; -1 means no traced frame yet.
     */
    private long startTime = -1;
    private AudioEngine audioEngine;
    private long lastTraceTime = -1;
    private AtomicBoolean atomicFlag;
    private double scoreSum;
    private double scoreCount;
    /**
     * Per-flag counts indexed by flags 0 to 7 directly, with flag 12 counted in slot 8.
     */
    private int[] faceCounts;
    private TraceListener listener;
    private int lastFaceFlag;
    private BestFrame bestFrame;
    /**
     * Most recent frame seen while no no-face frame has been scored; getBestFrame returns it only
     * while bestFrame is null.
     */
    private BestFrame fallbackBestFrame;
    /**
     * Created only when the steady config enables buffer data; while null, postFrameData does
     * nothing.
     */
    private FixedSizeQueue<String> behaviorBuffer = null;
    // Reports when no usable frame arrived in time
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            Omega.trackEvent("tech_sstg_jalnovel_frame_unavailable", JalnoVelManager.buildReportParams(null));
        }
    };

    private HandlerThread traceThread = null;
    private Handler traceHandler = null;
    private CountDownTimer timeoutTimer;
    /**
     * Countdown value decremented once per timer tick and reported to the listener only in its
     * last ten seconds.
     */
    private int remainingSeconds;
    private int tickCount = 10;

    private int timeoutSeconds;
    /**
     * Null until the first traced frame; creating it also schedules the 20-second
     * unavailable-frame report, so that report is scheduled once per tracer.
     */
    private AtomicInteger frameCounter;

    private String sessionId;
    private int frameRate;
    private int frameSkip;
    private int skipCounter;
    /**
     * Frames are sampled for onFaceFrame at most once per this many milliseconds: with 500, a
     * frame 300 ms after the last sampled one is not sampled.
     */
    private int minIntervalMs = 500;
    private long lastFrameTime;
    private final DiAudioGuideResult.Steady steadyConfig;
    private int previousFaceFlag = -1;
    private boolean faceOk = false;
    private int[] detailCounts;
    private Map<String,String> actionTimes = new HashMap<>();
    private String mirrorsTime;

    /**
     * Copied from frameSkip in build; countSkippedFrame compares the run of flag 0 to 3 frames
     * against it.
     */
    private int skipThreshold;
    private int keyPointsInterval;

    /**
     * Frame bytes with their dimensions and, for the no-face best frame, the quality score that
     * won.
     */
    public class BestFrame {
        public double score;
        public byte[] data;
        public int width, height;
    }

    public interface TraceListener {
        void onFaceFlag(int faceFlag);
        void onFaceDetected(int faceFlag);
        void onCountdown(int remainingSeconds);
        void onFaceFrame(int faceFlag);
        void onNoFace();
    }

    public static class Builder {
        public FaceBehaviorTracer tracer;

        /**
         * Setup runs here before any setter, so the timer's total length comes from the
         * constructor default of 60 seconds; setTimeoutSeconds later changes only the countdown
         * start that startTracing copies.
         */
        public Builder(AudioEngine audioEngine) {
            tracer = new FaceBehaviorTracer(audioEngine);
            tracer.setupBehaviorTrace();
            tracer.createTimer(tracer.timeoutSeconds);
        }

        public Builder setListener(TraceListener listener) {
            tracer.listener = listener;
            return this;
        }

        public Builder setFrameRate(int frameRate) {
            tracer.frameRate = frameRate;
            return this;
        }

        public Builder setTimeoutSeconds(int timeoutSeconds) {
            tracer.timeoutSeconds = timeoutSeconds;
            return this;
        }

        public Builder setFrameSkip(int frameSkip) {
            tracer.frameSkip = frameSkip;
            return this;
        }

        public Builder setMinIntervalMs(int minIntervalMs) {
            tracer.minIntervalMs = minIntervalMs;
            return this;
        }

        /**
         * Rejects a frame rate of zero or less and a frameSkip above the frame rate; frameSkip 30
         * with fps 25 throws.
         */
        public FaceBehaviorTracer build() {
            if (tracer.frameRate <= 0) {
                throw new RuntimeException("fps is 0 or less than 0");
            }

            if (tracer.frameSkip > tracer.frameRate) {
                throw new RuntimeException("frameSkip is larger than fps");
            }
            // Because the threshold is copied only here, a frameSkip set after build does not
            // change the skip check.
            tracer.skipThreshold = tracer.frameSkip;
            return tracer;
        }
    }

    private void createTimer(int secondsTotal) {
        timeoutTimer = new CountDownTimer(secondsTotal * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The countdown field runs apart from the timer's own remaining time: at 0 it
                // reports 0 and cancels; from 10 down to 1 each tick reports then decrements;
                // above 10 it decrements silently. Starting at 12, the first report is 10 on the
                // third tick.
                if (remainingSeconds <= 0) {
                    listener.onCountdown(remainingSeconds);
                    timeoutTimer.cancel();
                } else if (remainingSeconds > 0 && remainingSeconds <= 10) {
                    listener.onCountdown(remainingSeconds);
                    remainingSeconds--;
                } else {
                    remainingSeconds--;
                }
            }

            @Override
            public void onFinish() {
            }
        };
    }

    private FaceBehaviorTracer(AudioEngine audioEngine) {
        this.audioEngine = audioEngine;
        // May be null; setupBehaviorTrace and buildTraceData both treat null as behavior data
        // disabled.
        steadyConfig = audioEngine.getSteadyConfig();
        atomicFlag = new AtomicBoolean(false);
        scoreSum = 0;
        scoreCount = 0;
        faceCounts = new int[14];
        detailCounts = new int[19];
        minIntervalMs = 500;
        timeoutSeconds = 60;
    }

    private void setupBehaviorTrace() {
        // The buffer and its thread exist only when both the behavior flag and the buffer flag
        // equal "1".
        if (steadyConfig != null && TextUtils.equals("1", steadyConfig.isFaceBehaviorData)) {
            boolean trackKeyPoints = TextUtils.equals("1", steadyConfig.isFaceKeyPointsData);
            boolean trackAction = TextUtils.equals("1", steadyConfig.isFaceActionData);
            boolean shouldCollectBuffer = TextUtils.equals("1", steadyConfig.isFaceBufferData);
            if (shouldCollectBuffer) {
                // A missing or non-numeric interval makes parseInt throw out of the Builder
                // constructor.
                keyPointsInterval = Integer.parseInt(steadyConfig.isFaceKeyPointsInterval);
                if (keyPointsInterval < MIN_KEYPOINTS_INTERVAL) {
                    keyPointsInterval = MIN_KEYPOINTS_INTERVAL;
                }

                // An empty size string counts as 0 and so becomes MAX_KEY_BUFFER; 120 also becomes
                // 80, while 40 is kept.
                int bufferSize = !TextUtils.isEmpty(steadyConfig.isFaceKeyBufferInterval) ?
                        Integer.valueOf(steadyConfig.isFaceKeyBufferInterval) : 0;


                if (bufferSize <= 0 || bufferSize >= MAX_KEY_BUFFER) {
                    bufferSize = MAX_KEY_BUFFER;
                }
                behaviorBuffer = new FixedSizeQueue<>(bufferSize);
                // A dedicated looper thread so frame encoding runs off the caller's thread;
                // buildTraceData quits it.
                traceThread = new HandlerThread("behavior_trace");
                traceThread.start();
                traceHandler = new Handler(traceThread.getLooper());
            }

        }
    }

    /**
     * Returns null when behavior data is disabled or any step throws. Clearing traceHandler stops
     * further posts before the snapshot; quitSafely still lets already-due encode tasks run, so
     * the snapshot may miss them.
     */
    public BehaviorTraceData buildTraceData() {
        try {
            if (steadyConfig == null || TextUtils.equals("1", steadyConfig.isFaceBehaviorData) == false) {
                return null;
            }
            if (traceThread != null) {
                traceThread.quitSafely();
                traceHandler = null;
            }

            BehaviorTraceData traceData = new BehaviorTraceData();
            if (behaviorBuffer != null) {
                traceData.m3 = behaviorBuffer.snapshot();
            }
            BehaviorTraceData.ConsumeTimeData consumeTime = new BehaviorTraceData.ConsumeTimeData();
            // Milliseconds since the first traced frame of the current start, as a string.
            consumeTime.totalConsumeTime = String.valueOf(System.currentTimeMillis() - startTime);
            consumeTime.mirrorsConsumeTime = mirrorsTime;
            JSONObject obj = new JSONObject();
            for (String key : actionTimes.keySet()) {
                obj.put(key,actionTimes.get(key));
            }
            // Each action key and its time become one JSON object field, serialized to a string.
            consumeTime.actionConsumeTime = obj.toString();
            traceData.m5 = consumeTime;
            return traceData;
        } catch (Throwable err) {}
        return null;
    }

    private void onFaceRepeat(int faceFlag) {
        skipCounter = 0;
        frameCounter.addAndGet(1);
        if (lastFaceFlag == faceFlag) {
            if (listener != null) {
                listener.onFaceDetected(faceFlag);
            }
        } else {
            lastFaceFlag = faceFlag;
        }
    }

    /**
     * Entry point for each camera frame. In pre-audio faceOk becomes true only for a non-null bean
     * with flag 0; in after-audio frames are ignored; otherwise the frame is buffered, remembered
     * as fallback while no best frame exists, and dispatched.
     */
    public void onFaceResult(DiFaceResultBean bean, final byte[] data, int height, int width) {
        if (AUDIO_PROCESS.PRE_AUDIO == audioEngine.getAudioProcess()) {
            if (bean != null && bean.face_flag == 0) {
                faceOk = true;
            } else {
                faceOk = false;
            }
            return;
        }

        if (AUDIO_PROCESS.AFT_AUDIO == audioEngine.getAudioProcess()) {
            return;
        }

        if (startTime < 0) {
            startTime = System.currentTimeMillis();
        }

        postFrameData(data);
        if (frameCounter == null) {
            // The report fires 20 seconds after the first traced frame unless a no-face frame or
            // stop removes it first.
            HandlerProvider.getHandler().postDelayed(timeoutRunnable, 20 * 1000);
            frameCounter = new AtomicInteger(0);
        }

        if (bestFrame == null) {
            if (fallbackBestFrame == null) {
                fallbackBestFrame = new BestFrame();
            }
            fallbackBestFrame.data = data;
            fallbackBestFrame.height = height;
            fallbackBestFrame.width = width;
        }

        // bean must be non-null here, since dispatchFaceResult reads its face flag directly.
        dispatchFaceResult(bean, data, height, width);
    }

    /**
     * Clears per-attempt state: the shared last timestamp, the last face flag, buffered frames and
     * the frame counter; faceCounts and detailCounts keep their totals.
     */
    public void resetState() {
        JalnoVelManager.lastTimestamp = -1;
        lastFaceFlag = -1;
        clearBehaviorQueue();
        if (frameCounter != null) {
            frameCounter.set(0);
        }
    }

    /**
     * The array is captured as passed and only encoded later on the trace thread.
     */
    private void postFrameData(final byte[] data) {
        if (behaviorBuffer != null && traceHandler != null) {
            traceHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Encode the frame on the trace thread and keep it in the behavior buffer
                    String frame = AppLog.encode(data);
                    behaviorBuffer.append(frame);
                }
            });
        }
    }

    public BestFrame getBestFrame() {
        // Prefers the best-scoring no-face frame, else the frame held while none existed; null if
        // no traced frame has arrived.
        BestFrame best = bestFrame != null ? bestFrame : fallbackBestFrame;
        return best;
    }

    /**
     * Flag -1 counts in detail slot 15, cancels the unavailable-frame report, may become the best
     * frame and notifies onNoFace; 0 to 3 feed the skip counter; 4 to 7 and 12 go to onFaceFlag,
     * with 12 counted in faceCounts slot 8. Other flags are only sampled and remembered.
     */
    private void dispatchFaceResult(DiFaceResultBean bean, byte[] data, int height, int width) {
        int faceFlag = bean.face_flag;
        long now = System.currentTimeMillis();
        long interval = now - lastFrameTime;
        // lastFrameTime moves on any sampled frame, whatever its flag, so a non-zero frame can use
        // up the window.
        if (interval > minIntervalMs) {
            lastFrameTime = System.currentTimeMillis();
            if (faceFlag == 0) {
                listener.onFaceFrame(faceFlag);
            }
        }

        switch (faceFlag) {
            case -1:
                int memberIndex = -1;
                if (detailCounts != null && detailCounts.length > 15) {
                    memberIndex = 15;
                    detailCounts[memberIndex]++;
                }
                HandlerProvider.getHandler().removeCallbacks(timeoutRunnable);

                updateBestFrame(data, bean, height, width);
                notifyNoFace();
                break;
            case 1:
            case 0:
            case 2:
            case 3:
                if (faceFlag < faceCounts.length) {
                    faceCounts[faceFlag]++;
                }
                if (detailCounts != null && detailCounts.length > faceFlag) {
                    detailCounts[faceFlag]++;
                }
                countSkippedFrame(faceFlag);
                break;
            case 4:
            case 5:
            case 6:
            case 7:
                if (faceFlag < faceCounts.length) {
                    faceCounts[faceFlag]++;
                }
                if (detailCounts != null && detailCounts.length > faceFlag) {
                    detailCounts[faceFlag]++;
                }
                notifyFaceFlag(faceFlag);
                break;
            case 12:
                if (8 < faceCounts.length) {
                    faceCounts[8]++;
                }
                if (detailCounts != null && detailCounts.length > 12) {
                    detailCounts[12]++;
                }
                notifyFaceFlag(faceFlag);
                break;
        }

        previousFaceFlag = faceFlag;
    }

    private void updateBestFrame(byte[] data, DiFaceResultBean bean, int height, int width) {
        if (bestFrame == null) {
            bestFrame = new BestFrame();
        }

        double score = bean.quality_score;
        // Only a strictly higher score replaces the frame; a new BestFrame starts at 0, so a score
        // of 0 or less is never kept.
        if (score > bestFrame.score) {
            bestFrame.score = score;
            bestFrame.data = data;
            bestFrame.height = height;
            bestFrame.width = width;
        }
    }

    private void clearBehaviorQueue() {
        if (behaviorBuffer != null) {
            behaviorBuffer.reset();
        }
    }

    private void notifyNoFace() {
        skipCounter = 0;
        // Resetting skipCounter means a no-face frame breaks a run of flag 0 to 3 frames.
        frameCounter.addAndGet(1);
        if (listener != null) {
            listener.onNoFace();
        }
    }

    private void notifyFaceFlag(int faceFlag) {
        if (listener != null) {
            listener.onFaceFlag(faceFlag);
        }
    }

    /**
     * With a threshold of 2, the first two frames raise the counter to 1 and 2 and the third
     * resets state and fires onFaceDetected; a threshold of 0 fires on every such frame.
     */
    private void countSkippedFrame(int faceFlag) {
        if (skipCounter == skipThreshold) {
            skipCounter = 0;
            resetState();
            if (listener != null) {
                listener.onFaceDetected(faceFlag);
            }
        } else {
            skipCounter++;
        }
    }

    /**
     * Restarts the countdown from timeoutSeconds by cancelling and restarting the same timer, and
     * clears startTime so the next traced frame sets it again.
     */
    public void startTracing() {
        remainingSeconds = timeoutSeconds;
        tickCount = 10;
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer.start();
        }
        startTime = -1;
        resetState();
    }

    public void restartTracing() {
        startTracing();
    }

    /**
     * Reports -1 through onCountdown, a value the timer itself never sends, and cancels any
     * pending unavailable-frame report.
     */
    public void stop() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        listener.onCountdown(-1);
        HandlerProvider.getHandler().removeCallbacks(timeoutRunnable);
    }

    public boolean isFaceOk() {
        return faceOk;
    }

    /**
     * Returns the live array, so callers see counts that are added later.
     */
    public int[] getFaceCounts() {
        return faceCounts;
    }

    public int[] getDetailCounts() {
        return detailCounts;
    }
}
