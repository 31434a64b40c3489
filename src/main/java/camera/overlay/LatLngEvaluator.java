/*
 * Interpolates latitude and longitude in a straight line for an Android animator. It writes each
 * frame's value into one reused LatLng rather than allocating a new one.
 */
package camera.overlay;

import android.animation.TypeEvaluator;

import com.didi.map.outer.model.LatLng;

public class LatLngEvaluator implements TypeEvaluator<LatLng> {

    public LatLng result;

    @Override
    public LatLng evaluate(float fraction, LatLng startValue, LatLng endValue) {
        double x = startValue.longitude + fraction * (endValue.longitude - startValue.longitude);
        double y = startValue.latitude + fraction * (endValue.latitude - startValue.latitude);
        // The first call creates the object and later calls overwrite it, so every returned value
        // is the same instance. For example, fraction 0.5 between longitudes 10 and 20 sets
        // longitude to 15.
        if (result == null) {
            result = new LatLng(y, x);
        } else {
            result.longitude = x;
            result.latitude = y;
        }
        return result;
    }
}
