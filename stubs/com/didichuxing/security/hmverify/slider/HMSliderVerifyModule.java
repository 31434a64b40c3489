// Stand-in for the slider-captcha SDK's JS bridge module (not served): the class the captcha page's bridge is registered under.
package com.didichuxing.security.hmverify.slider;

public class HMSliderVerifyModule {
}
