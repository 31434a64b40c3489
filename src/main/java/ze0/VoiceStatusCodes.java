/*
 * Integer state codes running consecutively from 1 to 22 with no duplicates, so 0 and any value
 * outside that range match no state.
 */
package ze0;

public class VoiceStatusCodes {
    /**
     * These are plain ints rather than an enum, so the compiler accepts any int where a state is
     * expected. Comparisons must use these constants, since two idle-named codes exist: STATE_IDLE
     * is 1 and STATE_IDLE_SHORT is 9.
     */
    public static final int STATE_IDLE = 1;
    public static final int STATE_STARTING = 2;
    public static final int STATE_READY = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_STOPPING = 5;
    public static final int STATE_SPEAKING = 6;
    public static final int STATE_LISTENING = 7;
    public static final int STATE_DETECTED = 8;
    public static final int STATE_IDLE_SHORT = 9;
    public static final int STATE_PREPARING = 10;
    public static final int STATE_PROCESSING = 11;
    public static final int STATE_BUFFERING = 12;
    public static final int STATE_RESUMING = 13;
    public static final int STATE_ENDING = 14;
    public static final int STATE_FAILED = 15;
    public static final int STATE_CANCELLED = 16;
    public static final int STATE_TIMEOUT = 17;
    public static final int STATE_CONNECTING = 18;
    public static final int STATE_RELEASED = 19;
    public static final int STATE_WAITING = 20;
    public static final int STATE_FINISHING = 21;
    public static final int STATE_COMPLETED = 22;
}
