/*
 * Supplies colors, an 800 ms decelerating animation and corner radii to the base progress
 * drawable, so the bar gets rounded top corners and square bottom corners.
 */
package progress;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;

public class RoundProgressDrawable extends SmoothProgressDrawable {
    public static final long DEFAULT_DURATION = 800L;

    public float cornerRadius;
    public int backgroundColor;

    public int progressColor;

    public RoundProgressDrawable(float cornerRaius, int backgroundColor, int progressColor) {
        this.cornerRadius = cornerRaius;
        this.backgroundColor = backgroundColor;
        this.progressColor = progressColor;
    }

    /**
     * Only triggers a redraw; a progress animation that is already under way keeps running.
     */
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        invalidateSelf();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidateSelf();
    }

    @Override
    public TimeInterpolator createInterpolator() {
        return new DecelerateInterpolator();
    }

    @Override
    public int getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    public int getProgressColor() {
        return progressColor;
    }

    @Override
    public float[] getCornerRadii() {
        // Path radii are x/y pairs clockwise from top-left: the top-left and top-right corners get
        // cornerRadius, and the bottom-right and bottom-left corners get 0.
        return new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0, 0, 0};
    }

    @Override
    public long getDuration() {
        return DEFAULT_DURATION;
    }
}
