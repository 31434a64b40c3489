/*
 * Single-method callback that receives one HMSliderVerifyData object per call.
 */
package e30;

import com.didichuxing.security.hmverify.slider.HMSliderVerifyData;

public interface SliderDataCallback {

    void onVerifyData(HMSliderVerifyData data);
}
