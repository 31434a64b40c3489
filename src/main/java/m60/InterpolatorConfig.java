/*
 * Immutable holder that bundles two interpolators, three floats, an int array and four int
 * indices, so they travel together as one value. Every field is final and is set once in the
 * constructor.
 */
package m60;

import android.view.animation.Interpolator;

public class InterpolatorConfig {
    public final Interpolator firstInterpolator;
    public final Interpolator secondInterpolator;
    public final float firstValue;
    public final int[] values;
    public final float secondValue;
    public final float thirdValue;
    public final int firstIndex;
    public final int secondIndex;
    public final int thirdIndex;
    public final int fourthIndex;

    /**
     * The values array is kept by reference, not copied, so later changes the caller makes to it
     * show through this config.
     */
    public InterpolatorConfig(Interpolator firstInterpolator, Interpolator secondInterpolator, float firstValue, int[] values, float secondValue, float thirdValue, int firstIndex, int secondIndex, int thirdIndex, int fourthIndex) {
        this.firstInterpolator = firstInterpolator;
        this.secondInterpolator = secondInterpolator;
        this.firstValue = firstValue;
        this.values = values;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
        this.thirdIndex = thirdIndex;
        this.fourthIndex = fourthIndex;
    }


}
