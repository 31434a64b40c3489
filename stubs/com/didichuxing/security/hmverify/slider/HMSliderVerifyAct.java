// Stand-in for the slider-captcha SDK's page (not served): shows the captcha page for the token it is started with.
package com.didichuxing.security.hmverify.slider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import d30.UrlConstants;

public class HMSliderVerifyAct extends Activity {
    public static final String EXTRA_RID = "rid";
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_LANG = "lang";

    public static void start(Context context, HMSliderVerifyParam param, String rid, String token) {
        Intent intent = new Intent(context, HMSliderVerifyAct.class);
        intent.putExtra(EXTRA_RID, rid);
        intent.putExtra(EXTRA_TOKEN, token);
        intent.putExtra(EXTRA_LANG, param.lang);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(UrlConstants.CAPTCHA_URL + "?appid=" + getIntent().getStringExtra(EXTRA_TOKEN)
                + "&userLanguage=" + getIntent().getStringExtra(EXTRA_LANG));
    }
}
