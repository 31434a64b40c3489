/*
 * Records whether an animation has started and whether it was cancelled, so isRunning is true only
 * between start and a cancel or the end. Subclasses react to the end through onEnd, since
 * onAnimationEnd is final.
 */
package m60;

import android.animation.Animator;

import androidx.annotation.CallSuper;

public abstract class CancellableAnimatorListener implements Animator.AnimatorListener {
    public boolean cancelled = false;

    public boolean started = false;

    /**
     * 动画是否正在运行（已开始且未被取消）
     */
    public boolean isRunning() {
        return started && !cancelled;
    }

    @CallSuper
    @Override
    public void onAnimationStart(Animator animation) {
        cancelled = false;
        started = true;
    }

    public void onEnd(Animator animation) {

    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        onEnd(animation);
        // started is cleared only after onEnd returns, so isRunning still reports true inside
        // onEnd unless the animation was cancelled.
        started = false;
    }

    @CallSuper
    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
