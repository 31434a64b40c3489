/*
 * Maps an input fraction onto straight segments that join the equally spaced samples in values.
 * Subclasses supply the samples.
 */
package m60;

import android.view.animation.Interpolator;

/**
 * Linear interpolation between evenly spaced sample values.
 */
public abstract class PiecewiseInterpolator implements Interpolator {
    public final float[] values;
    public final float step;

    public PiecewiseInterpolator(float[] values) {
        this.values = values;
        // At least two samples are needed, because step divides by the number of segments.
        step = 1f / (values.length - 1);
    }

    @Override
    public float getInterpolation(float value) {
        if (value >= 1.0f) {
            return 1.0f;
        } else if (value <= 0.0f) {
            return 0.0f;
        }

        // With 5 samples, step is 0.25. An input of 0.6 gives left 2 and offset 0.4, so the result
        // is values[2] + 0.4 × (values[3] − values[2]).
        int left = (int) ((values.length - 1) * value);
        if (left > values.length - 2) {
            left = values.length - 2;
        }

        float base = step * left;
        float offset = (value - base) / step;
        float start = values[left];
        float end = values[left + 1];
        return start + offset * (end - start);
    }
}
