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

    public void trackPageShow() {
        track("pub_sstg_onesdk_page_sw", base());
    }

    public void trackBack() {
        track("pub_sstg_onesdk_back_ck", base());
    }

    public void trackReadClick(boolean nfcEnabled) {
        Map<String, Object> params = base();
        params.put("nfc_enabled", nfcEnabled ? 1 : 0);
        track("pub_sstg_onesdk_read_ck", params);
    }

    public void trackReadState(int state) {
        Map<String, Object> params = base();
        params.put("state", state);
        track("pub_sstg_onesdk_read_state", params);
    }

    public void trackExit(int code) {
        Map<String, Object> params = base();
        params.put("code", code);
        track("pub_sstg_onesdk_exit", params);
    }

    public void trackResult(int code) {
        Map<String, Object> params = base();
        params.put("code", code);
        track("pub_sstg_onesdk_result", params);
    }

    /** Page events carry the page's ids as well. */
    private void track(String event, Map<String, Object> params) {
        params.put("page_id", builder.pageId);
        params.put("page_name", builder.pageName);
        params.put("session_id", builder.sessionId);
        params.put("end_index", builder.endIndex);
        params.put("tags", builder.tags);
        params.put("card_name", builder.cardName);
        params.put("flow_type", builder.flowType);
        Omega.trackEvent(event, params);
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
        public String pageId;
        public String pageName;
        public String sessionId;
        public int endIndex;
        public List<String> tags;
        public String cardName;
        public int flowType;
    }
}
