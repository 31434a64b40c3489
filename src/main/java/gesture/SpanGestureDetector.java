/*
 * Detects a short multi-finger press. Each POINTER_DOWN records the number of pointers, and on the
 * final UP onSpanEnd runs only if shouldProcess(4) still passes. That requires more than one
 * pointer, no inProgress flag, an event-time delta below timeout and the base check. inProgress is
 * set when any pointer pair's span moves by more than minSpan on either axis during MOVE, or when
 * a finger lands after another has lifted. reset always follows UP.
 */
package gesture;

import android.content.Context;
import android.view.MotionEvent;

import androidx.annotation.DimenRes;
import androidx.annotation.UiThread;

import java.util.HashMap;

/**
 * 对多个手指按下的检测
 */
@UiThread
public class SpanGestureDetector extends BaseGestureDetector<SpanGestureDetector.Listener> {

    public int pointerCount;
    /**
     * The long default is 0, so until setTimeout is called the check in shouldProcess needs a
     * negative event-time delta.
     */
    public long timeout;
    public boolean pointerLifted;
    public float minSpan;
    public boolean inProgress;

    public SpanGestureDetector(Context context, GestureListener gestureListener) {
        super(context, gestureListener);
    }

    /**
     * 指定放大缩小最小的手指按下移动距离。
     *
     * @param minSpan 最小的手指按下移动距离。
     */
    public void setMinSpan(float minSpan) {
        this.minSpan = minSpan;
    }

    /**
     * 设置超时时间。
     *
     * @param timeout 超时时间，即多长时间抬起手指还算按下。
     */
    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    /**
     * 获取超时时间。
     *
     * @return 超时时间，即多长时间抬起手指还算按下。
     */
    public long getTimeout() {
        return timeout;
    }

    /**
     * 设置最小距离的资源id。
     *
     * @param minSpanRefId 资源id。
     */
    public void setMinSpanRes(@DimenRes int minSpanRefId) {
        // getDimension returns the resource value converted to pixels.
        setMinSpan(context.getResources().getDimension(minSpanRefId));
    }

    @Override
    public void reset() {
        super.reset();
        pointerCount = 0;
        inProgress = false;
        pointerLifted = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                break;

            case MotionEvent.ACTION_UP:
                boolean consumed = false;
                if (shouldProcess(4)) {
                    consumed = listener.onSpanEnd(this, pointerCount);
                }
                // Runs whether or not onSpanEnd was called, so no count or flag carries over into
                // the next gesture.
                reset();
                return consumed;

            case MotionEvent.ACTION_POINTER_DOWN:
                // A finger landing after any finger has lifted marks the gesture in progress,
                // which blocks every later callback.
                if (pointerLifted) {
                    inProgress = true;
                }
                // The count is taken from the pointers list after the base has handled the event.
                pointerCount = pointers.size();
                if (shouldProcess(4))
                    return listener.onPointerDown(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                pointerLifted = true;
                if (shouldProcess(4))
                    return listener.onPointerUp(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!inProgress)
                    inProgress = isSpanChanged(pointerSpanMap);
                break;
            default:
                break;
        }
        return false;
    }


    public boolean isSpanChanged(HashMap<PointerPair, PointerSpan> pointerSpanMap) {
        for (PointerSpan pointerSpan : pointerSpanMap.values()) {
            float spanDeltaX = Math.abs(pointerSpan.getCurrentX() - pointerSpan.getPrevX());
            float spanDeltaY = Math.abs(pointerSpan.getCurrentY() - pointerSpan.getPrevY());
            // Assigned on every pair checked, so a pass that finds nothing leaves inProgress
            // false. With minSpan 10, a span x that goes from 100 to 115 gives a delta of 15 > 10
            // and returns true.
            inProgress = spanDeltaX > minSpan || spanDeltaY > minSpan;
            if (inProgress)
                return true;
        }
        return false;
    }

    /**
     * 获取手指按下移动的最小的差值。
     *
     * @return 手指按下移动的最小的差值。
     */
    public float getMinSpan() {
        return minSpan;
    }

    @Override
    public boolean shouldProcess(int touchType) {
        // All four conditions must hold; inProgress and timeout are checked before the base check
        // runs.
        return pointerCount > 1 && !inProgress &&
                getEventTimeDelta() < timeout && super.shouldProcess(touchType);
    }


    public interface Listener {
        boolean onPointerDown(MotionEvent event);

        boolean onPointerUp(MotionEvent event);

        boolean onSpanEnd(SpanGestureDetector detector, int pointerCount);
    }
}
