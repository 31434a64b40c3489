/*
 * Callback interface for touch gestures: taps, double taps, long presses, scrolls, flings, pinch
 * scaling and two-finger rotation. Each event is reported with its coordinates, deltas, velocities
 * or touch points, and most callbacks return a boolean result to the caller.
 */
package k4;

import android.graphics.PointF;

public interface GestureListener {
    boolean onDown(float x, float y);

    boolean onUp(float x, float y);

    boolean onSingleTap(float x, float y);

    boolean onDoubleTap(float x, float y);

    void onDoubleTapEnd();

    boolean onLongPress(float x, float y);

    boolean onScroll(float deltaX, float deltaY);

    boolean onScrollStart(float x, float y);

    boolean onFling(float velocityX, float velocityY);

    boolean onFlingStart(float x, float y);

    boolean onFlingEnd(float x, float y);

    boolean onTouchCancel();

    boolean onLongPressEnd();

    boolean onScaleBegin(float focusX, float focusY);

    // pinch scale event
    boolean onScale(float scale, float velocity);

    boolean onScaleChange(float scale);

    boolean onScaleEnd(float velocity);

    // pinch event
    boolean onPinch(PointF p1, PointF p2, float velocity);

    boolean onRotate(PointF p1, PointF p2, double angle, double velocity);
}
