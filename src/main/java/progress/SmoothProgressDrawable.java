/*
 * Draws a horizontal progress bar inside an offscreen layer. It first fills the background shape,
 * then paints a progress rectangle with SRC_IN so that it shows only where the background was
 * drawn. setProgress animates the rectangle's right edge from the old width fraction to the new
 * one, and each frame calls invalidateSelf so that draw repaints. Subclasses supply colors, corner
 * radii, interpolator and duration. setProgress reads the width from boundsF, which only draw
 * fills, so a non-zero bar needs at least one draw to have run first.
 */
package progress;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import navi.util.Logger2;

public abstract class SmoothProgressDrawable extends Drawable implements Animatable {
    public static final String LOG_TAG = "SmoothProgress";
    public boolean running;
    /**
     * Fraction of the width set by the last accepted setProgress call: the target, not the value
     * currently animated.
     */
    public float progress = 0.f;

    public Path clipPath = new Path();
    public Paint paint;
    public PorterDuffXfermode xfermode;
    public RectF boundsF;
    public RectF progressRect;
    public ValueAnimator animator;
    public Rect bounds;

    public abstract TimeInterpolator createInterpolator();

    public abstract int getBackgroundColor();

    public abstract int getProgressColor();

    public abstract @Nullable float[] getCornerRadii();

    public abstract long getDuration();

    public SmoothProgressDrawable() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        boundsF = new RectF();
        progressRect = new RectF();
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        bounds = getBounds();
        // The SRC_IN blend works within this layer, so progress pixels survive only where the
        // background path has already painted.
        int saved = canvas.saveLayer(0, 0, bounds.width(), bounds.height(), null, Canvas.ALL_SAVE_FLAG);
        boundsF.left = bounds.left;
        boundsF.right = bounds.right;
        boundsF.top = bounds.top;
        boundsF.bottom = bounds.bottom;
        paint.setColor(getBackgroundColor());
        clipPath.reset();
        float[] corners = getCornerRadii();
        // A null array from the subclass means a plain rectangle.
        if (corners != null) {
            clipPath.addRoundRect(boundsF, corners, Path.Direction.CW);
        } else {
            clipPath.addRect(boundsF, Path.Direction.CW);
        }
        canvas.drawPath(clipPath, paint);

        // right is not set here; it keeps whatever setProgress or the animator last wrote.
        progressRect.left = bounds.left;
        progressRect.top = bounds.top;
        progressRect.bottom = bounds.bottom;

        paint.setColor(getProgressColor());
        // SRC_IN keeps the progress color only over non-transparent pixels, so the rounded
        // background corners also clip the progress bar.
        paint.setXfermode(xfermode);
        canvas.drawRect(progressRect, paint);
        // Cleared so the next background fill paints normally.
        paint.setXfermode(null);
        canvas.restoreToCount(saved);
    }

    @Override
    public void setAlpha(int i) {
        paint.setAlpha(i);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public void start() {
        if (isRunning()) {
            return;
        }

        invalidateSelf();
    }

    @Override
    public void stop() {
        if (!isRunning()) {
            return;
        }

        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    /**
     * running becomes true when the drawable schedules a runnable through its callback; stop
     * clears it again.
     */
    @Override
    public void scheduleSelf(@NonNull Runnable what, long when) {
        running = true;
        super.scheduleSelf(what, when);
    }

    /**
     * setProgress
     * @param newProgress [0-1]
     */
    public void setProgress(float newProgress) {
        Logger2.log(LOG_TAG, "setProgress progress:" + newProgress);

        if (newProgress == 0) {
            newProgress = 0;
        }

        // Values above 1 are clamped to 1.
        if (newProgress > 1) {
            newProgress = 1;
        }

        // Exact float comparison with the last target, so repeating the same value does not
        // restart the animation.
        if (progress == newProgress) {
            Logger2.log(LOG_TAG, "setProgress return for progress not change");
            return;
        }

        if (animator != null && animator.isRunning()) {
            // cancel also fires the old animator's end listener, which writes its old target into
            // progressRect.right; the assignment below then overwrites that with from.
            animator.cancel();
            animator = null;
        }

        // from is the previous target, not the in-flight position. Example: width 200, progress
        // 0.25 → 0.75 animates right from 50 to 150 over getDuration milliseconds.
        float from = progress * boundsF.width();
        progressRect.right = from;

        float to = newProgress * boundsF.width();
        // Zero skips the animator entirely and redraws once.
        if (newProgress == 0) { // 0进度时直接置零, 不做动画
            progressRect.right = 0;

            invalidateSelf();
        } else {
            animator = ValueAnimator.ofFloat(from, to);
            animator.setDuration(getDuration());
            TimeInterpolator interpolator = createInterpolator();
            if (interpolator != null) {
                animator.setInterpolator(interpolator);
            }
            animator.addUpdateListener(this::onAnimationUpdate);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Writes the exact target at the end, so the last frame lands on to. This also
                    // runs when the animator is cancelled.
                    progressRect.right = to;
                    invalidateSelf();
                }
            });
            animator.start();
        }
        // Recorded right away, before the animation finishes.
        this.progress = newProgress;
    }

    /**
     * Serves as the update listener through a method reference; getAnimatedValue returns a Float
     * because the animator came from ofFloat.
     */
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        progressRect.right = (float) valueAnimator.getAnimatedValue();
        invalidateSelf();
    }
}
