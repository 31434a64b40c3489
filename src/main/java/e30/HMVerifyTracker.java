/*
 * Reports events of a slider check flow to an analytics tracker: entering the SDK, fetching
 * config, loading the H5 page and exiting. Every event starts from the same base map built by
 * buildBaseParams. Each method then adds its own code, message and timing fields before emitting
 * under a fixed event name. The methods are static and keep no state, so they can be called in any
 * order.
 */
package e30;

import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.security.hmverify.slider.HMSliderVerifyParam;

import java.util.HashMap;
import java.util.Map;

public class HMVerifyTracker {

    /**
     * Each base field is read from sliderParam when it is present. With a null sliderParam the
     * sid, bizappid and sceneid entries are still added but hold null, which HashMap accepts, so
     * every event carries the same key set.
     */
    public static Map<String, Object> buildBaseParams(HMSliderVerifyParam sliderParam, String rid) {
        Map<String, Object> params = new HashMap<>();

        params.put("sid", sliderParam != null ? sliderParam.sid : null);
        params.put("rid", rid);
        params.put("sdkversion", "1.0.6");
        params.put("bizappid", sliderParam != null ? sliderParam.bizAppId : null);
        params.put("sceneid", sliderParam != null ? sliderParam.sceneId : null);

        return params;
    }

    public static void trackExitSdk(HMSliderVerifyParam sliderParam, String rid, int code, String message) {
        // Short form for exits that have no slide data: it forwards to the six-argument overload
        // with numofslides 0 and timeconsuming 0.
        trackExitSdk(sliderParam, rid, code, message, 0, 0L);
    }

    public static void trackGetConfig(HMSliderVerifyParam sliderParam, String rid, int code, String message) {
        Map<String, Object> params = buildBaseParams(sliderParam, rid);
        params.put("code", code);
        params.put("message", message);

        Omega.trackEvent("hm_verify_getconfig", params);
    }

    public static void trackEnterSdk(HMSliderVerifyParam sliderParam, String rid) {
        Omega.trackEvent("hm_verify_entersdk", buildBaseParams(sliderParam, rid));
    }

    public static void trackExitSdk(HMSliderVerifyParam sliderParam, String rid, int code, String message, int numOfSlides, long timeConsuming) {
        Map<String, Object> params = buildBaseParams(sliderParam, rid);
        params.put("code", code);
        params.put("message", message);
        params.put("numofslides", numOfSlides);
        params.put("timeconsuming", timeConsuming);

        Omega.trackEvent("hm_verify_exitsdk", params);
    }

    public static void trackLoadH5(HMSliderVerifyParam sliderParam, String rid, int code, String message, long timeConsuming) {
        Map<String, Object> params = buildBaseParams(sliderParam, rid);
        params.put("code", code);
        params.put("message", message);
        params.put("timeconsuming", timeConsuming);

        Omega.trackEvent("hm_verify_loadh5", params);
    }
}
