// Stand-in for the native positioning engine (not rebuilt): keeps the settings and the latest inputs it is fed; computes nothing.
package engine;

import android.content.Context;
import android.location.GnssMeasurementsEvent;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.Location;

public final class PositioningEngine {
    private static final PositioningEngine INSTANCE = new PositioningEngine();

    private Context context;
    private long intervalMs;
    private int mode;
    private int level;
    private int channelId;
    private String channelName;
    private String label;
    private boolean started;
    private boolean recording;
    private Location lastLocation;
    private Object lastGnssInput;

    private PositioningEngine() {
    }

    public static PositioningEngine getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        this.context = context;
    }

    public synchronized void setIntervalMs(long intervalMs) {
        this.intervalMs = intervalMs;
    }

    public synchronized void start() {
        started = true;
        recording = true;
    }

    public synchronized void onSatelliteStatus(GnssStatus status) {
        lastGnssInput = status;
    }

    public synchronized void onGpsStatus(GpsStatus status) {
        lastGnssInput = status;
    }

    public synchronized void onNmea(String nmea, long timestamp) {
        lastGnssInput = nmea;
    }

    public synchronized void onMeasurements(GnssMeasurementsEvent event, boolean pending) {
        lastGnssInput = event;
    }

    public synchronized void onLocation(Location location) {
        lastLocation = location;
    }

    public synchronized void onFix(float azimuth, float lat, float lng, int level, long timestamp) {
        this.level = level;
    }

    public synchronized void onRaw(byte[] payload, long[] routeIds, long timestamp) {
        lastGnssInput = payload;
    }

    public synchronized void setMode(int mode) {
        this.mode = mode;
    }

    public synchronized void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public synchronized void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public synchronized void setLevel(int level) {
        this.level = level;
    }

    public synchronized void setLabel(String label) {
        this.label = label;
    }

    public synchronized void reset() {
        lastLocation = null;
        lastGnssInput = null;
    }

    public synchronized void stopRecording() {
        recording = false;
    }

    public synchronized void release() {
        reset();
        started = false;
        recording = false;
    }
}
