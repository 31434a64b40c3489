/*
 * Adds a gesture lifecycle on top of pointer tracking. A subclass calls commitRotation to start
 * the gesture. Moves of the first two pointers then feed a VelocityTracker. When a lift leaves
 * fewer than two pointers, or the touch ends or is canceled, updateRotation stops the gesture and
 * stores the velocity. While inProgress is set, GestureListener uses getSupportedTouchTypes to
 * block other detectors whose types conflict.
 */
package gesture;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import androidx.annotation.NonNull;

import java.util.Set;

/**
 * A gesture of the first two pointers that runs from commitRotation until fewer than two pointers
 * are down; when it ends, velocityX and velocityY hold the speed of its last moves in px/s.
 */
public abstract class TwoPointerGestureDetector<L> extends BaseGestureDetector<L> {
    public float velocityX;
    public float velocityY;
    public boolean inProgress;
    public VelocityTracker velocityTracker;

    public TwoPointerGestureDetector(Context context, GestureListener gestureListener) {
        super(context, gestureListener);
    }

    @NonNull
    public abstract Set<Integer> getSupportedTouchTypes();

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Base tracking runs first, so pointers and spans already describe this event.
        super.onTouchEvent(event);
        int action = event.getActionMasked();
        // A move counts only while a span exists for the first two pointers, meaning both were
        // down in the previous event too.
        if (action == MotionEvent.ACTION_MOVE && pointers.size() >= 2
                && pointerSpanMap.containsKey(new PointerPair(pointers.get(0), pointers.get(1)))) {
            return onTouchEvent();
        }
        boolean ended = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
        // With fingers A and B down, lifting B leaves one pointer at this point, so the gesture
        // stops; updateRotation clears inProgress, so the velocity is taken only once.
        if (inProgress && (ended || (action == MotionEvent.ACTION_POINTER_UP && pointers.size() < 2))) {
            updateRotation();
        }
        if (ended) {
            // reset clears the spans and inProgress even for a gesture that never committed.
            reset();
        }
        return false;
    }

    /** One move of two pointers; while in progress it feeds the velocity. */
    public boolean onTouchEvent() {
        // Moves before commitRotation are ignored, so the tracker only sees moves of the committed
        // gesture.
        if (inProgress && velocityTracker != null) {
            velocityTracker.addMovement(currentEvent);
        }
        return false;
    }

    public boolean isReady() {
        return inProgress;
    }

    public void commitRotation() {
        inProgress = true;
        // Each gesture gets a new tracker, seeded with the current event so the first move has a
        // starting point.
        velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(currentEvent);
    }

    /** Ends the gesture and takes its velocity. */
    public void updateRotation() {
        inProgress = false;
        if (velocityTracker != null) {
            // 1000 sets the units to pixels per second.
            velocityTracker.computeCurrentVelocity(1000);
            velocityX = velocityTracker.getXVelocity();
            velocityY = velocityTracker.getYVelocity();
            // The tracker goes back to the pool and the field is nulled, so later moves cannot
            // feed it.
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    public void reset() {
        super.reset();
        inProgress = false;
    }

    public PointF getPointerPosition(int index) {
        // The argument is a position in pointers, not a pointer id; findPointerIndex turns the id
        // into this event's own index.
        int i = currentEvent.findPointerIndex(pointers.get(index));
        return new PointF(currentEvent.getX(i), currentEvent.getY(i));
    }

    public PointF getPreviousPointerPosition(int index) {
        // The same lookup in the previous event, which is null until the second touch event.
        int i = previousEvent.findPointerIndex(pointers.get(index));
        return new PointF(previousEvent.getX(i), previousEvent.getY(i));
    }

    public PointF getFocusPoint() {
        return GestureUtils.computeCentroid(currentEvent);
    }
}
