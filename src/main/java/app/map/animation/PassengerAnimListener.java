/*
 * Lets subclasses react only to how an animation finished: a cancel sets a flag, and the end
 * callback then calls onCancelEnd or onNormalEnd. The update, start and repeat callbacks do
 * nothing unless overridden.
 */
package app.map.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;

public abstract class PassengerAnimListener implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {
    /**
     * Only ever set to true, so once an instance sees a cancel, every later end it receives goes
     * to onCancelEnd.
     */
    public boolean cancelled;

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (cancelled) {
            onCancelEnd();
        } else {
            onNormalEnd();
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    /**
     * 动画异常取消调用
     */
    public abstract void onCancelEnd();

    /**
     * 动画正常结束调用
     */
    public abstract void onNormalEnd();

}
