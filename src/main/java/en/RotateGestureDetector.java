/*
 * Turns two-finger touch events into rotation callbacks. When a second pointer goes down or up
 * (ACTION_POINTER_DOWN or ACTION_POINTER_UP, with exactly two pointers), it stores the slope of
 * the line from pointer 0 to pointer 1 as the reference. On each ACTION_MOVE with more than one
 * pointer it compares the new slope's angle with the reference, reports the difference in degrees
 * together with the pointers' midpoint, and then makes the new slope the reference.
 */
package en;

import android.view.MotionEvent;

public class RotateGestureDetector {
    public static final int MAX_ANGLE = 120;
    public final RotateListener listener;
    public float prevSlope;
    public float slope;
    public float x0;
    public float x1;
    public float y0;
    public float y1;

    public RotateGestureDetector(RotateListener listener2) {
        this.listener = listener2;
    }

    public void onTouchEvent(MotionEvent motionEvent) {
        int actionMasked = motionEvent.getActionMasked();
        if (actionMasked != 2) {
            // A second pointer went down or up: take the current slope as the new reference.
            if ((actionMasked == 5 || actionMasked == 6) && motionEvent.getPointerCount() == 2) {
                this.prevSlope = calculateSlope(motionEvent);
            }
        } else if (motionEvent.getPointerCount() > 1) {
            this.slope = calculateSlope(motionEvent);
            // Example: pointers at (0,0) and (10,10) give slope 1, or 45 degrees; after moving to
            // (0,0) and (10,0) the slope is 0, so degrees is -45 and the pivot is (5,0).
            double degrees = Math.toDegrees(Math.atan(this.slope)) - Math.toDegrees(Math.atan(this.prevSlope));
            // Larger jumps are ignored rather than reported as a rotation.
            if (Math.abs(degrees) <= 120.0d) {
                this.listener.onRotate((float) degrees, (this.x1 + this.x0) / 2.0f, (this.y1 + this.y0) / 2.0f);
            }
            // Updated even when the jump was rejected, so the next move is measured from this
            // position.
            this.prevSlope = this.slope;
        }
    }

    public final float calculateSlope(MotionEvent motionEvent) {
        this.x0 = motionEvent.getX(0);
        this.y0 = motionEvent.getY(0);
        this.x1 = motionEvent.getX(1);
        this.y1 = motionEvent.getY(1);
        // Also caches both pointers' coordinates, which onTouchEvent reads for the midpoint after
        // this returns.
        return (this.y1 - this.y0) / (this.x1 - this.x0);
    }
}
