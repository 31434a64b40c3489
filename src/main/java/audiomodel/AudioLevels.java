/*
 * Plain holder pairing recorder state codes 0 to 4 with per-channel level statistics (peak,
 * average, RMS, min, max, energy and pitch for left and right) plus one pitch average.
 */
package audiomodel;

public class AudioLevels {

    public static final int STATE_IDLE = 0;
    public static final int STATE_STARTED = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_STOPPED = 3;
    public static final int STATE_ERROR = 4;

    public float peakLeft;
    public float peakRight;
    public float averageLeft;
    public float averageRight;
    public float rmsLeft;
    public float rmsRight;
    public float minLeft;
    public float minRight;
    public float maxLeft;
    public float maxRight;
    public float energyLeft;
    public float energyRight;
    public float pitchLeft;
    public float pitchRight;
    public float pitchAverage;
}
