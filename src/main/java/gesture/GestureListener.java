/*
 * Coordinates the detectors of one view. Every detector registers here, and isBlocked lets one
 * detector ask whether a gesture already in progress rules out the touch type it wants to handle.
 * The groups of types that exclude each other come from state.touchTypes, and lastEvent is shared
 * so that any detector can read what was handled last.
 */
package gesture;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Shared by the gesture detectors of one view: the state with the sets of touch types that
 * exclude each other, the detectors built on it, and the last gesture event the view handled.
 */
public class GestureListener {
    public final GestureState state = new GestureState();
    /**
     * Filled by the BaseGestureDetector constructor, in the order the detectors were built.
     */
    public final List<BaseGestureDetector<?>> detectors = new ArrayList<>();
    /** Name and value of the last gesture event handled, e.g. ("rotate", 12f). */
    public Pair<String, Float> lastEvent;

    /**
     * A touch type is blocked while another detector is in progress with a touch type that shares
     * one of the exclusive sets with it.
     */
    public boolean isBlocked(BaseGestureDetector<?> asking, int touchType) {
        for (Set<Integer> exclusive : state.touchTypes) {
            if (!exclusive.contains(touchType)) {
                continue;
            }
            for (BaseGestureDetector<?> detector : detectors) {
                // Only two-pointer detectors have an in-progress state and touch types, so other
                // detectors never block.
                if (detector == asking || !(detector instanceof TwoPointerGestureDetector)) {
                    continue;
                }
                TwoPointerGestureDetector<?> other = (TwoPointerGestureDetector<?>) detector;
                // A detector that has not committed its gesture blocks nothing.
                if (!other.isReady()) {
                    continue;
                }
                // Example: with an exclusive set {1, 2}, a running detector that supports 2 blocks
                // a request for 1; a set without the requested type is skipped entirely.
                for (int type : other.getSupportedTouchTypes()) {
                    if (exclusive.contains(type)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
