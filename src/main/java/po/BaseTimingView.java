/*
 * Keeps drawing and timing state for an overlay bound to the scan activity: one shared
 * round-capped Paint sized to screen density, a visibility flag gated by the capture controller,
 * and a start timestamp kept while timing runs.
 */
package po;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.didi.sdk.foundation.qrscan.CaptureExtendActivity;

public class BaseTimingView {
    public static final float HALF_FACTOR = 0.5f;
    public final Paint paint = new Paint();
    public final CaptureExtendActivity activity;
    public final float density;
    public final float strokeWidth;
    public boolean visible;
    public boolean timing;
    public long startTime;
    public boolean pending;

    public BaseTimingView(CaptureExtendActivity capture) {
        // Set first, because the density lookup below reads it through getContext().
        this.activity = capture;
        Paint p = paint;
        p.setAntiAlias(true);
        p.setStrokeCap(Paint.Cap.ROUND);
        density = getContext().getResources().getDisplayMetrics().density;
        // For example, density 2.0 gives 2.5 px and density 3.0 gives 3.5 px.
        strokeWidth = density * 1.0f + HALF_FACTOR;
        paint.setStrokeWidth(strokeWidth);
    }

    public final void drawFrame(Canvas canvas, long timestamp) {
    }

    public void onDraw(Canvas canvas) {
    }

    public void clearPending() {
    }

    public void updateVisible(boolean cond) {
        if (cond && !activity.getCaptureController().isSuspended()) {
            visible = true;
        } else {
            // Hiding also drops the pending flag; visible needs both cond and a controller that is
            // not suspended.
            visible = false;
            pending = false;
        }
    }

    public void startTiming(boolean cond) {
        if (cond) {
            // Repeat calls keep the first start time, and cond false changes nothing.
            if (!timing) {
                timing = true;
                startTime = System.currentTimeMillis();
            }
        }
    }

    public void stopTiming() {
        if (timing) {
            timing = false;
            // Zero marks that no timed span is in progress.
            startTime = 0;
        }
    }

    public final Context getContext() {
        return activity;
    }
}
