package gesture;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Tracks the angle of the line between pointer 0 and pointer 1. Rotation is active only while
 * exactly two pointers are down.
 */
public class RotationGestureDetector {
    public final Context context;
    public final Listener listener;
    public PointF pivot;
    public float startAngle;
    public float currentAngle;
    public boolean twoFingerActive;
    public boolean tracking;
    public boolean rotationStarted;

    public interface Listener {
        /** 是否开始旋转 */
        boolean shouldStartRotation(RotationGestureDetector detector);
        /** 之后每次 move 时再确认是否继续 */
        boolean shouldContinueRotation(RotationGestureDetector detector);
        /** 旋转结束 */
        void onRotationEnd(RotationGestureDetector detector);
    }

    public RotationGestureDetector(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** 处理触摸事件，两指移动时返回 true */
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                reset();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A third finger makes the count 3, which deactivates rotation until a pointer
                // lifts.
                twoFingerActive = event.getPointerCount() == 2;
                if (twoFingerActive) {
                    startAngle = angleBetween(event);
                    currentAngle = startAngle;
                    pivot = midpoint(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!twoFingerActive) {
                    return false;
                }

                currentAngle = angleBetween(event);
                if (!tracking) {
                    tracking = true;
                    // Once shouldStartRotation or shouldContinueRotation returns false, this
                    // gesture stays stopped.
                    rotationStarted = listener.shouldStartRotation(this);
                } else if (rotationStarted) {
                    rotationStarted = listener.shouldContinueRotation(this);
                }
                if (rotationStarted) { // 角度步进
                    // Re-basing after each accepted move makes getAngleDelta the increment since
                    // the previous move.
                    startAngle = currentAngle;
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // The count here still includes the finger being lifted, so 3 means two remain.
                twoFingerActive = event.getPointerCount() == 3;
                if (twoFingerActive) { // 抬起后剩两指, 重新取基准角度和中心点
                    startAngle = currentAngle = angleBetween(event);
                    pivot = midpoint(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                reset();
                break;
            case MotionEvent.ACTION_CANCEL:
                // Only CANCEL notifies onRotationEnd. ACTION_UP resets silently.
                return endRotation();
        }
        return false;
    }
    public final boolean endRotation() {
        if (!tracking) {
            return false;
        }
        tracking = false;
        if (rotationStarted) {
            listener.onRotationEnd(this);
            rotationStarted = false;
        }
        reset();
        return true;
    }
    public final void reset() {
        twoFingerActive = false;
        tracking = false;
        rotationStarted = false;
        startAngle = 0f;
        currentAngle = 0f;
        pivot = null;
    }

    public static PointF midpoint(MotionEvent event) {
        // Midpoint of the first two pointers. For example, (0,0) and (10,20) give (5,10).
        float x = (event.getX(0) + event.getX(1)) / 2f;
        float y = (event.getY(0) + event.getY(1)) / 2f;
        return new PointF(x, y);
    }
    public static float angleBetween(MotionEvent event) {
        double dx = event.getX(0) - event.getX(1);
        double dy = event.getY(0) - event.getY(1);
        // The result is in degrees within (-180, 180]. For example, dx = -10 and dy = -10 give
        // -135°.
        return (float) Math.toDegrees(Math.atan2(dy, dx));
    }

    public float getAngleDelta() {
        // Returns 0 before the first two-finger move and after any reset.
        if(!tracking) return 0f;
        return currentAngle - startAngle;
    }
    public PointF getPivot() {
        if (!tracking) return null;
        return pivot;
    }
}
