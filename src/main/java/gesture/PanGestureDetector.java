/*
 * Tracks a one- or multi-finger drag from raw MotionEvents and exposes the centroid shift through
 * deltaX and deltaY. onTouchEvent runs a small state machine: DOWN arms it, the first MOVE asks
 * the listener whether to start a pan, later MOVEs ask whether to continue, and UP or CANCEL end
 * it. Each accepted move resets startCentroid, so the deltas the listener reads inside a callback
 * are the step since the previous move.
 */
package gesture;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

public class PanGestureDetector {
    public final Context context;
    public final Listener listener;
    /**
     * Centroid of the latest MOVE or remaining pointers; null after endPan.
     */
    public PointF lastPoint;
    /**
     * Reference centroid that deltaX and deltaY are measured from.
     */
    public PointF startCentroid;
    public boolean pointerDown;
    /**
     * True from the first MOVE after DOWN until endPan; gates the deltas and end reporting.
     */
    public boolean moveTracking;
    /**
     * True while the listener has accepted the pan; onPanEnd fires only if this is set.
     */
    public boolean dragStarted;

    public interface Listener {
        boolean shouldStartPan(PanGestureDetector detector);
        boolean shouldContinuePan(PanGestureDetector detector); // 之后每次 move 时再确认
        void onPanEnd(PanGestureDetector detector, boolean cancelled);
    }

    public PanGestureDetector(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** 处理触摸事件，始终返回 false */
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new DOWN first closes any unfinished pan, reporting it as cancelled.
                endPan();
                pointerDown = true;
                startCentroid = centroid(event);
                break;

            case MotionEvent.ACTION_MOVE:
                if (!pointerDown) break;

                lastPoint = centroid(event);

                if (!moveTracking) {
                    moveTracking = true;
                    // Here startCentroid is still the DOWN centroid, so the listener sees the
                    // total movement since touch down.
                    if (listener.shouldStartPan(this)) {
                        dragStarted = true;
                        startCentroid = centroid(event);
                    }
                } else if (dragStarted) {
                    if (listener.shouldContinuePan(this)) {
                        // Rebase to this move so the next callback's delta covers only the next
                        // step.
                        startCentroid = centroid(event);
                    } else{
                        dragStarted = false; // 被拒绝后本次手势不再恢复平移
                    }
                }
                break;

            case MotionEvent.ACTION_POINTER_DOWN: // 新手指按下, 重置start参考点避免跳变
                startCentroid = centroid(event);
                break;

            case MotionEvent.ACTION_POINTER_UP: // 手指抬起, 按剩余手指重新计算中心点
                // The lifting pointer's index is taken from getAction() bits; with three fingers
                // and the second lifting, index 1 is skipped and the other two are averaged.
                // Setting both points equal makes the delta zero until the next move.
                startCentroid = lastPoint = centroidExcluding(event, (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT);
                break;

            case MotionEvent.ACTION_UP:
                endPan(false);
                break;

            case MotionEvent.ACTION_CANCEL:
                endPan();
                break;
        }
        return false;
    }
    public final PointF centroid(MotionEvent event) {
        final int count = event.getPointerCount();
        float sumX = 0f;
        float sumY = 0f;
        for (int i = 0; i < count; i++) {
            sumX += event.getX(i);
            sumY += event.getY(i);
        }
        // Averages all pointers, e.g. fingers at (0,0) and (100,50) give (50,25).
        return new PointF(sumX / count, sumY / count);
    }
    public final PointF centroidExcluding(MotionEvent event, int ignoreIndex) {
        final int count = event.getPointerCount();
        float sumX = 0f;
        float sumY = 0f;
        for (int i = 0; i < count; i++) {
            if (i == ignoreIndex) continue;
            sumX += event.getX(i);
            sumY += event.getY(i);
        }
        float n = count - 1f;
        return new PointF(sumX / n, sumY / n);
    }
    public final void endPan() {
        endPan(true);
    }
    /**
     * Only a pan the listener accepted produces onPanEnd; the points are cleared in every case so
     * the next gesture starts fresh.
     */
    private void endPan(boolean cancelled) {
        if (moveTracking) {
            moveTracking = false;
            if (dragStarted) {
                dragStarted = false;
                // Reports cancelled = false only when the gesture ended by UP; CANCEL or a new
                // DOWN report true.
                listener.onPanEnd(this, cancelled);
            }
        }
        startCentroid = lastPoint = null;
    }

    /** X 方向平移增量；未在追踪移动时为 0 */
    public float deltaX() {
        // For example, start x 40 and last x 55 give 15.
        return moveTracking ? lastPoint.x - startCentroid.x : 0f;
    }
    /** Y 方向平移增量；未在追踪移动时为 0 */
    public float deltaY() {
        return moveTracking ? lastPoint.y - startCentroid.y : 0f;
    }
}
