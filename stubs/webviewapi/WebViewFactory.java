// Stand-in for the hybrid engine's web view factory type (not served): makes the web views that pages are shown in.
package webviewapi;

import android.content.Context;

import webview.WebViewBase;

/** Makes web views. */
public interface WebViewFactory {
    WebViewBase create(Context context);
}
