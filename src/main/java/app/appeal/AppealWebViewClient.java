/*
 * WebViewClient that overrides the page-start and page-finish callbacks, each building a string
 * with the URL and then calling the superclass.
 */
package app.appeal;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AppealWebViewClient extends WebViewClient {
    @Override
    public void onPageFinished(WebView view, String url) {
        new StringBuilder().append("onPageFinished, url===").append(url);
        // Calling super keeps the default WebViewClient handling for each event.
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        new StringBuilder().append("onPageStarted, url===").append(url);
        super.onPageStarted(view, url, favicon);
    }
}
