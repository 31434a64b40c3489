// Stand-in for the slider-captcha SDK's JS bridge module (not served): the captcha page hands its result to its page through it.
package com.didichuxing.security.hmverify.slider;

import android.app.Activity;

import com.didi.onehybrid.BaseHybridModule;
import com.didi.onehybrid.container.HybridableContainer;

import org.json.JSONObject;

import hybrid.CallbackFunction;
import hybrid.HybridMethod;

public class HMSliderVerifyModule extends BaseHybridModule {

    public HMSliderVerifyModule(HybridableContainer hybridContainer) {
        super(hybridContainer);
    }

    /** The page's result, {"code": ..., "message": ...}. */
    @HybridMethod("verifyResult")
    public void verifyResult(JSONObject result, CallbackFunction callback) {
        Activity page = mHybridContainer.getActivity();
        if (page instanceof HMSliderVerifyAct) {
            ((HMSliderVerifyAct) page).answer(new HMSliderVerifyData.Builder()
                    .code(result.optInt("code")).message(result.optString("message")).build());
        }
    }
}
