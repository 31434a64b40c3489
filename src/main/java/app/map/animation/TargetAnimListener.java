/*
 * Base for ValueAnimator update listeners that act on one target without holding it strongly.
 */
package app.map.animation;

import android.animation.ValueAnimator;

import java.lang.ref.WeakReference;

/**
 * Animation update listener bound to one target; the target is held weakly, so a removed marker
 * is not kept alive by a running animation.
 */
public abstract class TargetAnimListener<T> implements ValueAnimator.AnimatorUpdateListener {
    private final WeakReference<T> target;

    public TargetAnimListener(T target) {
        this.target = new WeakReference<>(target);
    }

    public T getTarget() {
        // Returns null once the target has been collected, so subclass update code must check the
        // value before using it.
        return target.get();
    }
}
