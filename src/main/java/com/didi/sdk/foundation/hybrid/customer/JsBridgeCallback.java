package com.didi.sdk.foundation.hybrid.customer;

import com.didi.sdk.foundation.hybrid.view.HybridContainer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Callback implementation that passes customer-service results back to the H5 page
 * via the JavaScript bridge of the {@link HybridContainer}'s WebView.
 */
public final class JsBridgeCallback implements CustomerServiceSupport.Callback {

    /** JavaScript callback function that receives bridge events. */
    public static final String CALLBACK_FUNCTION = "window.didi.bridge._callback";

    public final HybridContainer webView;

    /** @param webView the view hosting the H5 page to which results are pushed */
    public JsBridgeCallback(HybridContainer webView) {
        this.webView = webView;
    }

    /**
     * The payload is sent as a string under "data", so the page must parse it again.
     */
    @Override
    public void onUploadFinish(JSONObject param) {
        Map<String, Object> result = new HashMap<>();
        // Throws a NullPointerException if param is null.
        result.put("data", param.toString());
        result.put("handlerName", "voiceUploadFinish");
        callJs(CALLBACK_FUNCTION, new JSONObject(result));
    }

    @Override
    public void onLocalFinish(JSONObject param) {
        Map<String, Object> result = new HashMap<>();
        result.put("data", param.toString());
        result.put("handlerName", "voiceLocalFinish");
        callJs(CALLBACK_FUNCTION, new JSONObject(result));
    }

    /**
     * Notifications are intentionally not forwarded to the page.
     */
    @Override
    public void onNotify(String msg) {

    }

    /**
     * Executes the given JavaScript function with an optional JSON argument. If
     * {@code param} is null the no-argument form is used; otherwise the param is
     * passed as the first argument to the JS function.
     */
    public final void callJs(String methed, JSONObject param) {
        if (param == null) {
            webView.getWebView().getJavascriptBridge().callJavascript("javascript:" + methed + "();");
        } else {
            // The JSONObject is inlined with its toString(), giving a call such as
            // "javascript:fn({...});".
            webView.getWebView().getJavascriptBridge().callJavascript("javascript:" + methed + "(" + param + ");");
        }
    }
}
