/*
 * Plain holder for a zoom: fromRect, toRect, fullRect, viewRect, pivot, scale, maxScale and
 * scaleType. Its fields are public and mutable, but the constructor copies its inputs, so later
 * changes to the caller's objects don't reach it.
 */
package en;

import android.graphics.PointF;
import android.graphics.RectF;
import android.widget.ImageView;

public class ZoomState {
    public RectF fromRect = new RectF();
    public RectF fullRect = new RectF();
    public PointF pivot = new PointF();
    public float scale;
    public ImageView.ScaleType scaleType;
    public RectF toRect = new RectF();
    public RectF viewRect = new RectF();
    public float maxScale;

    // Copies the given rects and pivot instead of keeping references to them.
    public ZoomState(RectF rectF, RectF rectF2, RectF rectF3, RectF rectF4, PointF pointF, float f, float f2, ImageView.ScaleType scaleType2) {
        this.fromRect.set(rectF);
        this.toRect.set(rectF2);
        this.fullRect.set(rectF3);
        // Argument order matters: f becomes scale and f2 maxScale, and the fourth rect, not the
        // third, becomes viewRect.
        this.scale = f;
        this.scaleType = scaleType2;
        this.maxScale = f2;
        this.viewRect.set(rectF4);
        this.pivot.set(pointF);
    }
}
