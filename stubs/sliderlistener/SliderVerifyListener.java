// Stand-in for the slider-captcha SDK's listener (not served): told the captcha result.
package sliderlistener;

import e30.SliderDataCallback;

public interface SliderVerifyListener extends SliderDataCallback {
}
