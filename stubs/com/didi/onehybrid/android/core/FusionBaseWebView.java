// Stand-in for the hybrid engine's base web view (not served): the engine's web view as a WebViewBase.
package com.didi.onehybrid.android.core;

import android.content.Context;

import com.didi.onehybrid.container.FusionWebView;

import webview.WebViewBase;

/** A hybrid web view that factories and pools hand out. */
public class FusionBaseWebView extends FusionWebView implements WebViewBase {
    public FusionBaseWebView(Context context) {
        super(context);
    }
}
