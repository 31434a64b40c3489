/*
 * Declares an attach step that takes the previous point's AttachState. That state starts idle,
 * with segment index -1 and distance 0, until an attach fills them in.
 */
package navigation;

/**
 * 导航定位点吸附的接口
 */
public interface AttachController {

    void attach(AttachState lastPointState);

    class AttachState {
        public static final int STATE_IDLE = 0;
        public static final int STATE_SEARCHING = 1;
        public static final int STATE_ATTACHED = 2;

        public int segmentIndex = -1;
        public int state = STATE_IDLE;
        public float distance = 0;
    }
}
