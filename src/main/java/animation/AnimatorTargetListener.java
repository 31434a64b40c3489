/*
 * Base animator update listener that holds its map element weakly, so an animation does not keep
 * the element alive; updates do nothing here.
 */
package animation;

import android.animation.ValueAnimator;

import com.didi.map.outer.model.MapElement;

import java.lang.ref.WeakReference;

public class AnimatorTargetListener implements ValueAnimator.AnimatorUpdateListener {
    public WeakReference<MapElement> targetRef;

    public AnimatorTargetListener(MapElement target) {
        this.targetRef = new WeakReference<>(target);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
    }

    public MapElement getTarget() {
        // Returns null once the element has been collected.
        return this.targetRef != null ? (MapElement) this.targetRef.get() : null;
    }
}
