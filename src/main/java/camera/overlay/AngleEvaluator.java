/*
 * Interpolates angles in degrees for Android property animations, so an animated rotation crosses
 * the 0/360 boundary instead of sweeping back the long way.
 */
package camera.overlay;

import android.animation.TypeEvaluator;

public class AngleEvaluator implements TypeEvaluator<Number> {
    public static final AngleEvaluator INSTANCE = new AngleEvaluator();

    @Override
    public Float evaluate(float t, Number start, Number end) {
        float startAngle = start.floatValue();
        float changBetween = end.floatValue() - startAngle;
        // turn the shorter way around the circle
        if (changBetween > 180.0f) {
            changBetween -= 360.0f;
        } else if (changBetween < -180.0f) {
            changBetween += 360.0f;
        }
        // From 350 to 10 the change is -340, adjusted to 20, so t=0.5 gives 360 % 360 = 0.
        return Float.valueOf((startAngle + (changBetween * t)) % 360.0f);
    }
}
