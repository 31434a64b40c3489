// Stand-in for the hybrid engine's native-to-page channel (not served): runs scripts in the page of a web view.
package com.didi.onehybrid.jsbridge;

import android.webkit.WebView;

/** Runs native-built scripts in a web view's page, on the view's thread. */
public class JavascriptBridge {
    private final WebView webView;

    public JavascriptBridge(WebView webView) {
        this.webView = webView;
    }

    /** Runs the script ("javascript:..." or plain) in the page. */
    public void callJavascript(String script) {
        final String js = script.startsWith("javascript:") ? script.substring("javascript:".length()) : script;
        webView.post(() -> webView.evaluateJavascript(js, null));
    }
}
