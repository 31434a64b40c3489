/*
 * No-op hooks for an integer animation's start, per-frame values and end; subclasses override what
 * they need.
 */
package app.audio.util;

public class AnimationCallback {
    public void onAnimationStart() {

    }

    public void onAnimationUpdate(int value) {

    }

    public void onAnimationEnd() {

    }
}
