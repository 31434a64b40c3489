/*
 * Registers a lifecycle callback that draws the window of each activity created after install
 * through a zero-saturation colour filter, which greys the whole page.
 */
package greystyle;

import android.app.Activity;
import android.app.Application;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import com.didi.sdk.business.api.SimpleActivityLifecycleCallbacks;
import com.didi.sdk.tools.widgets.graystyle.GrayStyleInstaller;

/**
 * Greys the app: every page created from now on is drawn without colour saturation.
 */
public class GreyStyleProvider implements GrayStyleInstaller {

    @Override
    public void install(Application app) {
        app.registerActivityLifecycleCallbacks(new SimpleActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ColorMatrix matrix = new ColorMatrix();
                // Saturation 0 maps every colour to its luminance, giving greyscale.
                matrix.setSaturation(0f);
                Paint paint = new Paint();
                paint.setColorFilter(new ColorMatrixColorFilter(matrix));
                // A hardware layer with this paint filters the decor view and everything drawn
                // inside it. Activities created before install stay in colour.
                activity.getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
            }
        });
    }
}
