/*
 * Builds a spinner-style animation that turns the view one full circle about its centre every 1.5
 * seconds, repeating without end at constant speed.
 */
package app.driving.util;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public class RotateAnimationUtils {


    /**
     * 动画一直旋转
     *
     * @return 动画器
     */
    public static Animation createInfiniteRotation() {
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        // Pivot values of 0.5 relative to self put the axis at the view's centre whatever its
        // size.
        Animation mRotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setDuration(1500L);
        mRotateAnimation.setRepeatCount(Animation.INFINITE);
        mRotateAnimation.setRepeatCount(Animation.INFINITE);
        // A linear interpolator keeps the speed even across the 0/360 seam, so each repeat joins
        // the next without a pause.
        mRotateAnimation.setInterpolator(linearInterpolator);
        return mRotateAnimation;
    }
}
