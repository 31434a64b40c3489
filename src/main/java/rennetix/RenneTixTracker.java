/*
 * Drives ride safety tracking as a single shared instance. init syncs the config, hands the
 * context to the checker and derives both timer intervals, so it must run before start. When the
 * toggle is on, start registers for call-state callbacks and schedules two self-repeating
 * main-looper messages: analysis moves over-speed points from the location buffer into
 * pendingRecords, and upload passes those records to the checker. onLocation feeds the buffer and
 * stores the latest speed and position, which the call callbacks use to build start, peak and end
 * records. stop removes the messages and empties the queued data.
 */
package rennetix;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import call.CallStateListener;
import call.CallStateMonitor;
import check.Preconditions;

import com.didichuxing.tracklib.ILocation;
import com.didichuxing.tracklib.model.Location;
import com.didichuxing.tracklib.ride.pojos.RideCallRecord;
import com.didichuxing.tracklib.ride.pojos.RideOverSpeedRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

/**
 * 安全测评追踪调度器.
 */

public class RenneTixTracker implements CallStateListener {

    public static final String TAG = "RenneTix";

    public static final RenneTixTracker INSTANCE = new RenneTixTracker();

    public static final long DEFAULT_UPLOAD_SEC = 300L;

    /**
     * Receives the context in init, over-speed lists in upload and call-record lists in
     * finishRecords.
     */
    public com.didichuxing.tracklib.checker.sevenvcclib_2 checker = new com.didichuxing.tracklib.checker.sevenvcclib_2();

    public static final long DEFAULT_ANALYZE_SEC = 10L;

    /**
     * Over-speed records waiting for the next upload; collectOverSpeed fills it, and upload and
     * clearPending empty it.
     */
    public Queue<RideOverSpeedRecord> pendingRecords = new ConcurrentLinkedQueue<>();

    public LocationBuffer locationBuffer = new LocationBuffer();

    public static final int MSG_UPLOAD = 1;
    public static final int MSG_ANALYZE = 2;

    public boolean started = false;

    /**
     * Starts at 300 s, which is 300000 ms; init replaces it with the configured value.
     */
    public long uploadIntervalMs = TimeUnit.SECONDS.toMillis(DEFAULT_UPLOAD_SEC);

    public long analyzeIntervalMs = TimeUnit.SECONDS.toMillis(DEFAULT_ANALYZE_SEC);

    public Context context;

    public static RenneTixTracker getInstance() {
        return INSTANCE;
    }

    /**
     * 从位置信息缓冲区中收集超速点.
     */
    public final void collectOverSpeed() {
        // This call also sets the buffer's stable flag. It returns an empty list when the buffer
        // holds no points or the batch mean is below speedMin, and then nothing is queued.
        List<ILocation> locList = locationBuffer.getFilteredLocations();
        final List<RideOverSpeedRecord> overSpeedPoints = new ArrayList<>(10);

        // Caps the records per run at the analysis window length in seconds, 10 by default. A
        // value of 0 or 1 still allows one record, because the size check runs after each add.
        final int limit = (int) RenneTixConfig.getInstance().getAnalysisDurationSec();

        // 按速度升序排序，速度相同时按时间升序
        Collections.sort(locList, new Comparator<ILocation>() {
            @Override
            public int compare(ILocation i1, ILocation i2) {
                if (i1.getSpeed() > i2.getSpeed()) {
                    return 1;
                } else if (i1.getSpeed() < i2.getSpeed()) {
                    return -1;
                } else {
                    if (i1.getTimeStamp() > i2.getTimeStamp()) {
                        return 1;
                    } else if (i1.getTimeStamp() < i2.getTimeStamp()) {
                        return -1;
                    }
                }
                return 0;
            }
        });

        // Because the list is in ascending order, the cap keeps the lowest speeds above speedOver:
        // with a limit of 2 and points at 35, 40 and 50 km/h, the 35 and 40 records are kept.
        for (ILocation l : locList) {
            if (l.getSpeed() * 3.6 > RenneTixConfig.getInstance().getSpeedOverKmh()) {
                RideOverSpeedRecord r = new RideOverSpeedRecord();
                r.lat = l.getLatitude();
                r.lng = l.getLongitude();
                r.speed = l.getSpeed() * 3.6;
                r.time = l.getTimeStamp();
                r.accuracy = l.getAccuracy();

                overSpeedPoints.add(r);
                if (overSpeedPoints.size() >= limit) {
                    break;
                }
            }
        }

        // Sorting above reordered the buffer's own list; clearing it afterwards starts a fresh
        // window for the next analysis, whatever was found.
        pendingRecords.addAll(overSpeedPoints);
        locationBuffer.clear();
    }

    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPLOAD:
                    RenneTixTracker.this.upload();
                    sendEmptyMessageDelayed(MSG_UPLOAD, uploadIntervalMs);
                    break;
                case MSG_ANALYZE:
                    RenneTixTracker.this.collectOverSpeed();
                    sendEmptyMessageDelayed(MSG_ANALYZE, analyzeIntervalMs);
                    break;
                default:
                    break;
            }
        }
    };

    public final void upload() {
        // When this getter chain returns null, nothing is sent and the records stay queued for the
        // next cycle.
        if (null != com.didichuxing.tracklib.sevenzuthmfa_2.sevengcrszp().sevenghhjmhuqj()) {
            // Hands the checker a copied list, then clears the queue.
            List<RideOverSpeedRecord> processing = new ArrayList<>(pendingRecords);
            checker.sevenoalsqdix(com.didichuxing.tracklib.sevenzuthmfa_2.sevengcrszp()
                    .sevenghhjmhuqj().sevenvcclib().sevengcrszp(), processing);
            pendingRecords.clear();
        }
    }

    public void init(Context context) {
        // The sync runs first so that the intervals derived below use synced values.
        RenneTixConfig.getInstance().syncConfig();

        this.context = context;
        checker.sevenghhjmhuqj(context);

        // Converts seconds to milliseconds: 10 s becomes 10000 ms.
        analyzeIntervalMs = TimeUnit.SECONDS.toMillis(RenneTixConfig.getInstance().getAnalysisDurationSec());
        uploadIntervalMs = TimeUnit.SECONDS.toMillis(RenneTixConfig.getInstance().getUploadCacheSec());
    }

    /**
     * 判定当前测评是否已启动且定位稳定.
     * @return true 已启动且定位稳定
     */
    public boolean isRenneTixActive() {
        // The stable flag starts false and changes only during an analysis run, so this stays
        // false until the first analysis, one interval after start.
        return isStarted() && null != locationBuffer && locationBuffer.isStable();
    }

    public final void clearPending() {
        pendingRecords.clear();
        locationBuffer.clear();
        // A null token removes every pending message and callback on this handler, which stops
        // both loops.
        handler.removeCallbacksAndMessages(null);
    }

    public void start() {

        // Requires init to have run, because call-state registration below needs the context.
        Preconditions.checkState(null != context, RenneTixTracker.this
                + "未初始化，检查SafeRideTracker.init是否调用");

        if (!RenneTixConfig.getInstance().isTracksRenneTixEnabled()) {
            return;
        }

        // Repeat calls do nothing, so registration and scheduling happen once per start and stop
        // cycle.
        if (started) {
            return;
        }

        started = true;

        CallStateMonitor.getInstance().register(context, this);

        // Checking for queued messages prevents a second loop of either message if one is still
        // pending.
        boolean hasUpload = handler.hasMessages(MSG_UPLOAD);
        boolean hasAnalyze = handler.hasMessages(MSG_ANALYZE);

        if (!hasAnalyze) {
            handler.sendEmptyMessageDelayed(MSG_ANALYZE, analyzeIntervalMs);
        }

        if (!hasUpload) {
            handler.sendEmptyMessageDelayed(MSG_UPLOAD, uploadIntervalMs);
        }
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * If the toggle is off and the tracker was not started, this returns without clearing.
     */
    public void stop() {
        if (!started && !RenneTixConfig.getInstance().isTracksRenneTixEnabled()) {
            return;
        }

        // Reached whenever the tracker was started, even if the toggle has since been turned off,
        // and also when the toggle is on but start never ran.
        clearPending();

        CallStateMonitor.getInstance().unregister(this);

        started = false;
    }

    public final void refreshCallState() {
        if (null != context) {
            // Only inCall changes here; before init the context is null, so inCall keeps its
            // current value.
            inCall = CallStateMonitor.getInstance().isInCall(context);
        }
    }

    @Override
    public void onRinging(String phoneNo) {
    }

    @Override
    public void onCallStarted(String phoneNo) {
        // A call is tracked only when the tracker is started and the last analysis found the
        // buffer stable. Otherwise inCall stays false and the matching end is ignored.
        if (isRenneTixActive()) {
            inCall = true;
            startRecord.update(speedKmh, latitude, longitude);
        }
    }

    @Override
    public void onCallEnded(boolean isTalking) {
        // Finalizes only calls that started while the tracker was active; inCall is reset in
        // either case.
        if (inCall) {
            endRecord.update(speedKmh, latitude, longitude);
            finishRecords();
        }
        inCall = false;
    }

    /**
     * Set in onCallStarted and by refreshCallState, and cleared in onCallEnded. While it is true,
     * onLocation tracks the peak speed and checks for the end of the call.
     */
    public boolean inCall;

    public RideCallRecord startRecord = new RideCallRecord(1);
    public RideCallRecord peakRecord = new RideCallRecord(3);
    public RideCallRecord endRecord = new RideCallRecord(2);

    public final void finishRecords() {
        // Sends only when the start record has a positive time and the peak time lies between the
        // start and end times. With start 100, peak 150 and end 200 the list is sent; with peak
        // 250 it is not.
        if (startRecord.time > 0 && peakRecord.time >= startRecord.time
                && peakRecord.time <= endRecord.time) {
            List<RideCallRecord> list = new ArrayList<>(3);
            list.add(startRecord);
            list.add(peakRecord);
            list.add(endRecord);

            if (null != com.didichuxing.tracklib.sevenzuthmfa_2.sevengcrszp().sevenghhjmhuqj()) {
                checker.sevenqjnzts(com.didichuxing.tracklib.sevenzuthmfa_2.sevengcrszp().sevenghhjmhuqj().sevenvcclib().sevengcrszp(), list);
            }
        }

        // All three records are cleared whether or not they were sent, so each call starts fresh.
        startRecord.clear();
        peakRecord.clear();
        endRecord.clear();
    }

    public final void updatePeakSpeed() {
        double speedKmh = this.speedKmh;
        // Because the check is >=, a later point with an equal speed moves the peak to the newer
        // position.
        if (speedKmh >= peakRecord.speed) {
            peakRecord.update(speedKmh, latitude, longitude);
        }
    }

    public long lastUpdateMs;
    public double latitude;
    public double longitude;
    public double speedKmh;

    /**
     * 由外界将定位方案回调给测评组件.
     * @param l 定位信息
     */
    public void onLocation(Location l) {
        // Speed and position are updated below even when the buffer rejects the point for poor
        // accuracy.
        locationBuffer.addLocation(l);

        // Converts m/s to km/h: 10 m/s is 36 km/h.
        this.speedKmh = l.getSpeed() * 3.6;
        this.latitude = l.getLatitude();
        this.longitude = l.getLongitude();

        // Outside a tracked call, only the buffer and the latest values change.
        if (!inCall) {
            return;
        }

        // Polling the monitor detects the end of a call even when no onCallEnded arrives. The peak
        // is updated before the end check, so this last point can still count.
        refreshCallState();
        updatePeakSpeed();

        // The end record takes this point's values, then finishRecords sends and resets. A later
        // onCallEnded does nothing, because inCall is now false.
        if (!inCall) {
            endRecord.update(speedKmh, latitude, longitude);
            finishRecords();
        }
    }
}
