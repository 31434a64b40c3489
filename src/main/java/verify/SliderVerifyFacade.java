/*
 * Static entry point for slider verification that forwards initialization, token preloading and
 * verification start, arguments unchanged, to SliderVerify.
 */
package verify;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didichuxing.security.hmverify.slider.HMSliderVerifyParam;

import d30.SliderVerify;
import sliderlistener.SliderVerifyListener;

public class SliderVerifyFacade {

    public static void init(@NonNull Context context) {
        SliderVerify.init(context);
    }

    public static void preloadToken(HMSliderVerifyParam param) {
        SliderVerify.preloadToken(param);
    }

    /**
     * The listener may be null and is passed through as given.
     */
    public static void startVerify(HMSliderVerifyParam param, @Nullable SliderVerifyListener listener) {
        SliderVerify.startVerify(param, listener);
    }
}
