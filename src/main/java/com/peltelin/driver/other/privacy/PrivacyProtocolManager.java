/*
 * Gives the guest-mode pages one shared WebView setup and one log tag; the class has only static
 * members and cannot be created.
 */
package com.peltelin.driver.other.privacy;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.didi.sdk.business.api.LogFacade;

/**
 * The pages shown while the privacy agreement is rejected (guest mode): how their WebView is set
 * up, and the log of what they load.
 */
public final class PrivacyProtocolManager {

    private static final String TAG = "PrivacyProtocol";

    /** Scripts and page storage on; links open in the same WebView, so back walks its history. */
    private static final WebViewConfigurator WEB_VIEW_CONFIGURATOR = new WebViewConfigurator() {
        @Override
        public void configure(WebView webView) {
            WebSettings settings = webView.getSettings();
            // Scripts and DOM storage are off in a WebView by default, so both are switched on
            // here.
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            // Without any WebViewClient a clicked link is handed to another app; a plain client
            // keeps it in this view.
            webView.setWebViewClient(new WebViewClient());
        }
    };

    private PrivacyProtocolManager() {
    }

    public static WebViewConfigurator getWebViewConfigurator() {
        return WEB_VIEW_CONFIGURATOR;
    }

    public static void log(String msg) {
        // Every entry goes out under the one tag, so the pages' loads can be filtered together.
        LogFacade.getLogger().log(TAG, msg);
    }

    /** Sets up a WebView before its first page loads. */
    public interface WebViewConfigurator {
        void configure(WebView webView);
    }
}
