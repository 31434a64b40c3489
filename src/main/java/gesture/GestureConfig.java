/*
 * Shared tuning values for the gesture code: spans, slops in dp, a timeout in milliseconds and two
 * field-name keys. The fields without final can be reassigned process-wide, so any code that reads
 * them before useLegacyValues sees the first set.
 */
package gesture;

public final class GestureConfig {
    public final static float MAX_SPAN = 512f;
    public static final float SPAN_RATIO = 0.15f;
    public static final float TOUCH_SLOP_DP = 20f;
    public static final float SPAN_SLOP_DP = 20f;
    public static final float SCALE_FACTOR = 1.5f;
    public static final float UNIT_FACTOR = 1f;
    public static final float MIN_OFFSET = 0f;
    public static float SPAN_THRESHOLD_A = 30.8f;
    public static int SAMPLE_COUNT_A = 4;
    public static float SPAN_THRESHOLD_B = 5.4f;
    public static int HISTORY_SIZE = 24;
    public final static long TIMEOUT_MS = 150L;
    public static final String MIN_SPAN_KEY = "mMinSpan";
    public static final String SPAN_SLOP_KEY = "mSpanSlop";
    public static int SAMPLE_COUNT_B = 300;
    public static int SAMPLE_COUNT_C = 4;

    /**
     * 使用另一组灵敏度值。
     */
    public static void useLegacyValues() {
        // Only three values change; SPAN_THRESHOLD_A, SAMPLE_COUNT_B and SAMPLE_COUNT_C keep their
        // first values.
        GestureConfig.SPAN_THRESHOLD_B = 6.8f;
        GestureConfig.SAMPLE_COUNT_A = 400;
        GestureConfig.HISTORY_SIZE = 160;
    }
}
