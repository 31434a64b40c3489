// Stand-in for the hybrid engine's web view as its clients see it (not served): the page's view, settings, scripts and loads.
package ra;

import android.view.View;
import android.webkit.WebSettings;

import app.hybrid.JsValueCallback;

/** A hybrid web view, as the engine's web clients use it. */
public interface FusionWebView extends WebView {
    View getView();

    WebSettings getWebSettings();

    /** Runs the script in the page; the callback, if any, gets what it gives back. */
    void evaluateJavascript(String script, JsValueCallback<String> callback);

    void loadUrl(String url);
}
