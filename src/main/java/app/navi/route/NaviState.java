/*
 * Holds a current, a previous and a pending state code; the current state starts at -1, outside
 * the three named constants.
 */
package app.navi.route;

public class NaviState {
    public static final int STATE_IDLE = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_PAUSED = 2;

    public int state = -1;
    public int previousState = STATE_IDLE;
    public int pendingState = STATE_IDLE;
}
