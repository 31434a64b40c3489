/*
 * Recognises a two-finger pinch from raw touch events and reports it to an OnScaleListener.
 * onTouchEvent starts a gesture when a second pointer goes down, then on each move calls
 * updateState, which measures the current pointer pair against prevEvent and clears the cached
 * span values. prevEvent advances only when the pressure check passes and onScale returns true, so
 * rejected steps keep measuring against the older baseline. The first pointer to lift, or a
 * cancel, ends the gesture and recycles both held MotionEvent copies.
 */
package xz;

import android.content.Context;
import android.view.MotionEvent;

public class ScaleDetector {
    // A scale step is only accepted while the pressure sum stays above this share of the previous one.
    public static final float PRESSURE_THRESHOLD = 0.67f;
    public final Context context;
    public MotionEvent currEvent;
    public float currentX0;
    public float currentX1;
    public float currentY0;
    public float currentY1;
    public float deltaX;
    public float deltaY;
    public float focusX;
    public float focusY;
    public boolean inProgress;
    public final OnScaleListener listener;
    /**
     * The three cached values use -1 to mean not yet computed; updateState resets them and the
     * getters fill them on first use.
     */
    public float mCachedScaleFactor;
    public float mPreviousSpan;
    public MotionEvent prevEvent;
    public float prevPressureSum;
    public float prevSpanX;
    public float prevSpanY;
    public float pressureSum;
    public boolean pointer0Up;
    /**
     * True when pointer 1 started at or above pointer 0 on screen (smaller or equal y); it then
     * counts as the primary pointer in the getters for the whole gesture.
     */
    public boolean pointer1Above;
    public boolean pointer1Up;
    public float spanLength;
    /**
     * Positions at gesture start; getSpanDeltaX/Y and their Inverted forms measure each pointer's
     * travel from here.
     */
    public float startX0;
    public float startX1;
    public float startY0;
    public float startY1;
    public long timeDelta;

    /**
     * Accepts every begin and every step and ignores the end.
     */
    public static class DefaultScaleListener implements OnScaleListener {
        @Override
        public boolean onScale(ScaleDetector scaleDetector) {
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleDetector scaleDetector) {
            return true;
        }

        @Override
        public void onScaleEnd(ScaleDetector scaleDetector, boolean cancelled) {
        }
    }

    public interface OnScaleListener {
        boolean onScale(ScaleDetector scaleDetector);

        boolean onScaleBegin(ScaleDetector scaleDetector);

        void onScaleEnd(ScaleDetector scaleDetector, boolean cancelled);
    }

    /**
     * Reads currEvent, which is null before the first gesture and after a gesture ends or is
     * cancelled.
     */
    public long getEventTime() {
        return this.currEvent.getEventTime();
    }

    public float getFocusX() {
        return this.focusX;
    }

    public float getFocusY() {
        return this.focusY;
    }

    public long getTimeDelta() {
        return this.timeDelta;
    }

    public boolean isInProgress() {
        return this.inProgress;
    }

    public float getSpanLength() {
        if (this.spanLength == -1.0f) {
            this.spanLength = (float) Math.sqrt((this.deltaX * this.deltaX) + (this.deltaY * this.deltaY));
        }
        return this.spanLength;
    }

    public float getPrevSpanLength() {
        if (this.mPreviousSpan == -1.0f) {
            this.mPreviousSpan = (float) Math.sqrt((this.prevSpanX * this.prevSpanX) + (this.prevSpanY * this.prevSpanY));
        }
        return this.mPreviousSpan;
    }

    public float getPrimaryX() {
        return this.pointer1Above ? this.currentX1 : this.currentX0;
    }

    public float getPrimaryY() {
        return this.pointer1Above ? this.currentY1 : this.currentY0;
    }

    public float getSecondaryX() {
        return this.pointer1Above ? this.currentX0 : this.currentX1;
    }

    public float getSecondaryY() {
        return this.pointer1Above ? this.currentY0 : this.currentY1;
    }

    /**
     * Example: previous span vector (0, 100) and current (0, 150) give 150 / 100 = 1.5; a previous
     * span of 0 yields Infinity, or NaN if both spans are 0.
     */
    public float getScaleFactor() {
        if (this.mCachedScaleFactor == -1.0f) {
            this.mCachedScaleFactor = getSpanLength() / getPrevSpanLength();
        }
        return this.mCachedScaleFactor;
    }

    public float getSpanDeltaX() {
        return this.pointer1Above ? this.currentX1 - this.startX1 : this.currentX0 - this.startX0;
    }

    public float getSpanDeltaXInverted() {
        return this.pointer1Above ? this.currentX0 - this.startX0 : this.currentX1 - this.startX1;
    }

    public float getSpanDeltaY() {
        return this.pointer1Above ? this.currentY1 - this.startY1 : this.currentY0 - this.startY0;
    }

    public float getSpanDeltaYInverted() {
        return this.pointer1Above ? this.currentY0 - this.startY0 : this.currentY1 - this.startY1;
    }

    public ScaleDetector(Context context, OnScaleListener onScaleListener) {
        this.context = context;
        this.listener = onScaleListener;
    }

    /**
     * Both events must hold at least two pointers and prevEvent must be set, since indices 0 and 1
     * are read from each. The focus is the midpoint of the current pair: x values 100 and 300 give
     * span 200 and focusX 200.
     */
    public final void updateState(MotionEvent motionEvent) {
        if (this.currEvent != null) {
            this.currEvent.recycle();
        }
        this.currEvent = MotionEvent.obtain(motionEvent);
        this.spanLength = -1.0f;
        this.mPreviousSpan = -1.0f;
        this.mCachedScaleFactor = -1.0f;
        MotionEvent previous = this.prevEvent;
        float x = previous.getX(0);
        float y = previous.getY(0);
        float x2 = previous.getX(1);
        float y2 = previous.getY(1);
        float x3 = motionEvent.getX(0);
        float y3 = motionEvent.getY(0);
        float x4 = motionEvent.getX(1);
        float y4 = motionEvent.getY(1);
        float spanX = x4 - x3;
        float spanY = y4 - y3;
        this.prevSpanX = x2 - x;
        this.prevSpanY = y2 - y;
        this.deltaX = spanX;
        this.deltaY = spanY;
        this.focusX = x3 + (spanX * 0.5f);
        this.focusY = y3 + (0.5f * spanY);
        // Measured from the last accepted event, so it grows across rejected steps.
        this.timeDelta = motionEvent.getEventTime() - previous.getEventTime();
        this.pressureSum = motionEvent.getPressure(0) + motionEvent.getPressure(1);
        this.prevPressureSum = previous.getPressure(0) + previous.getPressure(1);
        this.currentX0 = x3;
        this.currentY0 = y3;
        this.currentX1 = x4;
        this.currentY1 = y4;
    }

    public boolean onTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (!this.inProgress) {
            // Actions 5 and 261 are pointer-down for pointer index 0 and 1; a third finger carries
            // a higher index and does not start a gesture.
            if ((action == 5 || action == 261) && motionEvent.getPointerCount() >= 2) {
                this.currentX0 = (this.startX0 = motionEvent.getX(0));
                this.currentY0 = (this.startY0 = motionEvent.getY(0));
                this.currentX1 = (this.startX1 = motionEvent.getX(1));
                this.currentY1 = (this.startY1 = motionEvent.getY(1));
                this.pointer0Up = false;
                this.pointer1Up = false;
                // Releases copies still held from a gesture whose onScaleBegin declined, before
                // new ones are obtained.
                recycleEvents();
                this.pointer1Above = this.startY1 <= this.startY0;
                // prevEvent and the current event are copies of the same event here, so the first
                // scale factor is 1 and timeDelta is 0.
                this.prevEvent = MotionEvent.obtain(motionEvent);
                this.timeDelta = 0L;
                updateState(motionEvent);
                // If the listener declines, inProgress stays false and later events are checked
                // for a new start.
                this.inProgress = this.listener.onScaleBegin(this);
                return false;
            }
            return false;
        }
        // Per MotionEvent's constants: 1 is up, 6 and 262 are pointer-up for index 0 and 1, 2 is
        // move, 3 is cancel.
        switch (action) {
            case 1:
                this.pointer0Up = true;
                this.pointer1Up = true;
                // falls through to the first-pointer release handling
            case 6:
                if (this.pointer0Up) {
                    this.pointer1Up = true;
                }
                this.pointer0Up = true;
                break;
            case 262:
                if (this.pointer1Up) {
                    this.pointer0Up = true;
                }
                this.pointer1Up = true;
                break;
            case 2:
                updateState(motionEvent);
                // Example: previous pressure sum 1.0 and current 0.6 give a ratio of 0.6, below
                // 0.67, so onScale is not called and prevEvent stays as the baseline.
                if (this.pressureSum / this.prevPressureSum > PRESSURE_THRESHOLD && this.listener.onScale(this)) {
                    this.prevEvent.recycle();
                    this.prevEvent = MotionEvent.obtain(motionEvent);
                }
                return false;
            case 3:
                // The listener is told before inProgress is cleared and the events are recycled,
                // so it can still read the detector's state.
                this.listener.onScaleEnd(this, true);
                this.inProgress = false;
                recycleEvents();
                return false;
            default:
                return false;
        }
        // Each of the three release cases sets at least one flag, so the gesture always ends on
        // the first release.
        if (this.pointer0Up || this.pointer1Up) {
            // updateState takes the final positions, then its focus is overwritten. The leaving
            // pointer's index is (action & 65280) >> 8: for 262 that is 256 >> 8 = 1, so pointer 0
            // supplies the focus; for 6 it is 0 and pointer 1 does.
            updateState(motionEvent);
            // Focus moves to the pointer that is still down.
            this.focusX = motionEvent.getX(((action & 65280) >> 8) == 0 ? 1 : 0);
            this.focusY = motionEvent.getY(((action & 65280) >> 8) != 0 ? 0 : 1);
            this.listener.onScaleEnd(this, false);
            this.inProgress = false;
            recycleEvents();
        }
        return false;
    }

    /**
     * Nulls each field after recycling so a repeated call or updateState's null check never
     * recycles the same event twice.
     */
    public final void recycleEvents() {
        if (this.prevEvent != null) {
            this.prevEvent.recycle();
            this.prevEvent = null;
        }
        if (this.currEvent != null) {
            this.currEvent.recycle();
            this.currEvent = null;
        }
    }
}
