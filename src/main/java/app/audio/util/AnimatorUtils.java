package app.audio.util;

import android.animation.Animator;
import android.animation.ValueAnimator;

/**
 * 单一的参数属性的动画管理
 */
public class AnimatorUtils {
    public static final int ANIMATION_DURATION = 300;

    /**
     * Runs one integer animation over a fixed duration and passes its start, per-frame values and
     * end to an AnimationCallback, which may be null. The animator is started before it is
     * returned, so the caller receives a running animation that it can cancel.
     */
    public static ValueAnimator animateInt(int fromValue, int toValue, final AnimationCallback callback) {
        ValueAnimator animator = ValueAnimator.ofInt(fromValue, toValue);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (callback != null) {
                    // ofInt makes every animated value an Integer, so this cast holds; with a null
                    // callback the frames still run but nothing is reported.
                    callback.onAnimationUpdate((Integer) animation.getAnimatedValue());
                }
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (callback != null) {
                    callback.onAnimationStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Cancelling a ValueAnimator also ends it, so a cancelled animation still reaches
                // the callback here even though onAnimationCancel and onAnimationRepeat forward
                // nothing.
                if (callback != null) {
                    callback.onAnimationEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();

        return animator;
    }
}
