// Stand-in for the slider-captcha SDK's page (not served): shows the captcha page for the token it is started with, in a hybrid web view; the page's answer, or a close as a cancel, goes to the verifier.
package com.didichuxing.security.hmverify.slider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.didi.onehybrid.container.FusionWebView;

import d30.ErrorCode;
import d30.SliderVerify;
import d30.UrlConstants;

public class HMSliderVerifyAct extends Activity {
    public static final String EXTRA_RID = "rid";
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_LANG = "lang";

    private boolean answered;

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
        FusionWebView webView = new FusionWebView(this);
        setContentView(webView);
        webView.loadUrl(UrlConstants.CAPTCHA_URL + "?appid=" + getIntent().getStringExtra(EXTRA_TOKEN)
                + "&userLanguage=" + getIntent().getStringExtra(EXTRA_LANG));
    }

    /** The page's answer goes to the verifier, once; then the page closes. */
    public void answer(HMSliderVerifyData data) {
        finishVerify(data);
        finish();
    }

    @Override
    protected void onDestroy() {
        finishVerify(new HMSliderVerifyData.Builder().code(ErrorCode.CODE_10003).message("用户取消").build());
        super.onDestroy();
    }

    private synchronized void finishVerify(HMSliderVerifyData data) {
        if (!answered) {
            answered = true;
            SliderVerify.onVerifyFinished(data);
        }
    }
}
