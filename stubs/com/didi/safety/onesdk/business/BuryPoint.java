// Stand-in for the identity-collect SDK (not served): its event points, sent through Omega with the run's ids.
package com.didi.safety.onesdk.business;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuryPoint {
    private final Builder builder;

    public BuryPoint(Builder builder) {
        this.builder = builder;
    }

    public void reportError(String message) {
        Map<String, Object> params = base();
        params.put("message", message);
        Omega.trackEvent("pub_sstg_onesdk_error", params);
    }

    public void reportCode(int code) {
        Map<String, Object> params = base();
        params.put("code", code);
        Omega.trackEvent("pub_sstg_onesdk_code", params);
    }

    public void reportDetail(String detail) {
        Map<String, Object> params = base();
        params.put("detail", detail);
        Omega.trackEvent("pub_sstg_onesdk_detail", params);
    }

    public void reportFailure(int code, int subCode) {
        Map<String, Object> params = base();
        params.put("code", code);
        params.put("sub_code", subCode);
        Omega.trackEvent("pub_sstg_onesdk_failure", params);
    }

    private Map<String, Object> base() {
        Map<String, Object> params = new HashMap<>();
        params.put("oneid", builder.oneId);
        params.put("token", builder.token);
        params.put("biz_code", builder.bizCode);
        params.put("card_array", builder.cardArray);
        return params;
    }

    public static class Builder {
        public String oneId;
        public String token;
        public int bizCode;
        public List<String> cardArray;
    }
}
