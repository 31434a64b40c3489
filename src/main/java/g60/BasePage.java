/*
 * Abstract base for the pages of a payment flow, typed by the PayView each page drives. Subclasses
 * must build their view in onCreateView and handle finish and activity results; the other
 * lifecycle and event hooks do nothing by default. A page forwards results and events to its
 * PageListener and gets the Activity for launches from its PageManager host. Web pages open in
 * FinPayWebActivity after a FinPayPageSDK callback is registered, with UTM query parameters from
 * the current FinPayTask pay params added to the URL.
 */
package g60;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fin.pay.pay.FinPayPageSDK;
import com.fin.pay.pay.FinPayTask;
import com.fin.pay.pay.FinPayUtmInfo;
import com.fin.pay.pay.model.pay.AbsParams;
import com.fin.pay.pay.model.pay.FinPayWebParams;
import com.fin.pay.web.FinPayWebActivity;

import h60.PayHost;

import j60.PayView;

/**
 * 基础页面
 *
 */
public abstract class BasePage<V extends PayView> {

    /**
     * Receives forwarded results and events; while it is null, notifyPageResult and dispatchResult
     * drop them silently.
     */
    public PageListener listener;
    public PageManager pageManager;

    public V view;

    public abstract void onCreateView();

    public void onStart() {
        // do nothing
    }

    public void onResume() {
        // do nothing
    }

    public void onPause() {
        // do nothing
    }

    public void onStop() {
        // do nothing
    }

    public abstract void onFinish();

    public void onEvent(Object event) {
        // do nothing
    }

    public abstract void handleActivityResult(int requestCode, int resultCode, Intent data);

    public void setListener(PageListener listener) {
        this.listener = listener;
    }

    /**
     * The PayHost is stored as the PageManager, so getContext returns null and
     * startActivityForResult2 does nothing until this is called.
     */
    public void setHost(PayHost host) {
        this.pageManager = host;
    }

    public void notifyPageResult(BasePage page, int requestCode, int resultCode, Intent data, boolean finish) {
        if (listener != null) {
            listener.onPageResult(page, requestCode, resultCode, data, finish);
        }
    }

    public void dispatchResult(BasePage page, int status, Object result) {
        if (listener != null) {
            listener.onPageEvent(page, status, result);
        }
    }

    public void attachView(V view) {
        this.view = view;
    }

    public V getView() {
        return this.view;
    }

    public Context getContext() {
        return pageManager != null ? pageManager.getContext() : null;
    }

    /**
     * Launches only when a host with a non-null Activity is set; otherwise the request is dropped
     * without error.
     */
    public void startActivityForResult2(Intent intent, int requestCode) {
        if (pageManager != null && pageManager.getContext() != null) {
            pageManager.getContext().startActivityForResult(intent, requestCode);
        }
    }

    /**
     * The callback is registered with FinPayPageSDK before the launch, so it is already in place
     * when the web page reports back; the URL goes inside FinPayWebParams under the shown extra
     * key.
     */
    public void startWebPageWithCallback(Activity activity, String url, int requestCode, FinPayPageSDK.PushPacket callBack) {
        //注册callBack
        FinPayPageSDK.addCallBack(callBack);

        FinPayWebParams finWebParams = new FinPayWebParams();
        url = appendUtmParams(url);
        finWebParams.url = url;

        Intent intent = new Intent();
        intent.putExtra("didipay_extra_key_model", finWebParams);
        intent.setClass(activity, FinPayWebActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same launch as startWebPageWithCallback, but it registers an empty callback instead of one
     * from the caller.
     */
    public void startWebPageForResult(Activity activity, String url, int requestCode) {
        //添加空回调
        FinPayPageSDK.addEmptyCallBack();

        FinPayWebParams finWebParams = new FinPayWebParams();
        url = appendUtmParams(url);
        finWebParams.url = url;

        Intent intent = new Intent();
        intent.putExtra("didipay_extra_key_model", finWebParams);
        intent.setClass(activity, FinPayWebActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Returns the URL unchanged when it is empty or there are no pay params. Otherwise it appends
     * utmSource, utmMedium, utmCampaign and channelId from the UTM info, as returned and without
     * encoding. For example, "a?b=1" becomes "a?b=1&utmSource=..." and "a?" becomes
     * "a?utmSource=...".
     */
    public final String appendUtmParams(String url) {
        if (TextUtils.isEmpty(url) || FinPayTask.getInstance().getPayParams() == null) {
            return url;
        }
        AbsParams params = FinPayTask.getInstance().getPayParams();
        StringBuilder sb = new StringBuilder(url);
        if (!url.contains("?")) {
            sb.append("?");
        }
        if (!url.endsWith("?")) {
            sb.append("&");
        }

        FinPayUtmInfo utmInfo = params.getUtmInfo();
        if (utmInfo != null) {
            sb.append("utmSource=");
            sb.append(utmInfo.getUtmSource());
            sb.append("&utmMedium=");
            sb.append(utmInfo.getUtmMedium());
            sb.append("&utmCampaign=");
            sb.append(utmInfo.getUtmCampaign());
            sb.append("&channelId=");
            sb.append(utmInfo.getChannelId());
        }
        return sb.toString();
    }
}
