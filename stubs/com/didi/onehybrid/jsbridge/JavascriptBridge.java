// Stand-in for the hybrid engine's native-to-page channel (not served): runs scripts in the page of a web view.
package com.didi.onehybrid.jsbridge;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

/** Runs native-built scripts in a web view's page, on the main thread. */
public class JavascriptBridge {
    private final WebView webView;

    public JavascriptBridge(WebView webView) {
        this.webView = webView;
    }

    /** Runs the script in the page. */
    public void callJavascript(String script) {
        new Handler(Looper.getMainLooper()).post(() -> webView.evaluateJavascript(script, null));
    }
}
