/*
 * Keeps one process-wide tracker for the current gesture. A DOWN event starts a fresh
 * TouchTracker, later MOVE and UP events reach it only when they carry the same pointer id, and
 * CANCEL drops it. Any other action is ignored.
 */
package hg0;

import android.view.MotionEvent;

public class TouchTrackerManager {
    public static TouchTrackerManager instance;

    public static TouchTrackerManager getInstance() {
        synchronized (TouchTrackerManager.class) {
            if (instance == null) {
                instance = new TouchTrackerManager();
            }
            return instance;
        }
    }

    public TouchTracker getTracker() {
        return tracker;
    }

    /**
     * Is still set after UP, so the finished gesture can be read through getTracker until the next
     * DOWN replaces it.
     */
    public TouchTracker tracker;

    public void onTouchEvent(MotionEvent e) {
        int pid = e.getPointerId(e.getActionIndex());
        int ea = e.getActionMasked();
        if (ea == MotionEvent.ACTION_DOWN) {
            tracker = new TouchTracker();
            tracker.onDown(e);
            return;
        }
        // Events before any DOWN, after a CANCEL, or from another pointer are discarded.
        if (tracker == null || tracker.pointerId != pid) {
            return;
        }
        if (ea == MotionEvent.ACTION_MOVE) {
            tracker.onMove(e);
            return;
        }
        if (ea == MotionEvent.ACTION_UP) {
            tracker.onUp(e);
            return;
        }
        if (ea == MotionEvent.ACTION_CANCEL) {
            tracker = null;
            return;
        }
    }
}
