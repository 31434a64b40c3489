/*
 * Builds small parameter maps and sends them as analytics events through
 * HybridSpiDepsApi.trackEvent. There are three events: an intercepted web view URL, the common H5
 * parameters of a page, and a bridge error. Each call builds its own HashMap and the class keeps
 * no state.
 */
package app.hybrid.utils;

import android.net.Uri;
import android.webkit.URLUtil;

import com.didi.sdk.foundation.hybrid.HybridSpiDepsApi;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class HybridReporter {
    public static final String WEB_ACTIVITY = "web_activity";
    public static final String WEB_FRAGMENT = "web_fragment";

    public static void reportWebViewIntercept(String url) {
        // Only http or https URLs produce an event, and only their host is sent, not the path or
        // query.
        if (URLUtil.isNetworkUrl(url)) {
            Uri uri = Uri.parse(url);
            Map<String, Object> params = new HashMap<>();
            params.put("host", uri.getHost());
            HybridSpiDepsApi.trackEvent("hh_gulf_webview_bridge_intercept_en", params);
        }
    }

    public static void reportCommonParams(int status, String device, String webUrl, Map<String, String> webArgsMap) {
        Map<String, Object> params = new HashMap<>();
        params.put("action", Integer.valueOf(status));
        params.put("host", device);
        params.put("path", webUrl);
        // The argument map is serialized to one JSON string, so the event carries it as a single
        // value.
        params.put("params", new Gson().toJson(webArgsMap));
        HybridSpiDepsApi.trackEvent("hh_tech_h5_common_params_bt", params);
    }

    public static void reportBridgeError(String bridgeUrl, String bridgeIntef) {
        Map<String, Object> params = new HashMap<>();
        params.put("url", bridgeUrl);
        params.put("bridge", bridgeIntef);
        HybridSpiDepsApi.trackEvent("tech_bridge_err_report", params);
    }
}
