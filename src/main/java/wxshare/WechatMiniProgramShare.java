/*
 * Shares a WeChat mini program card. share stores the platform and callback, picks an app id and
 * registers it with the WeChat API. It stops with a toast and notifyFailure if WeChat is missing
 * or reports too low an API level. Otherwise it hands an ImageDownloadTask to AsyncTask's thread
 * pool, and that task posts back to the main thread, where sendMiniProgramMessage builds and sends
 * the request or the callback gets onError. platform, callback and api are set in share and read
 * later by the task and by notifyFailure, so share must run first.
 */
package wxshare;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import cn.sharesdk.onekeyshare.AppKeyManager;
import cn.sharesdk.onekeyshare.R;

import com.didi.onekeyshare.entity.OneKeyShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;
import com.didi.sdk.util.ToastHelper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import sharecallback.ShareCallbackHolder;
import sharecallback.ShareListener;
import shareconfig.ShareConfig;
import shareerror.ShareErrorCode;
import shareprovider.DefaultShareProvider;

public class WechatMiniProgramShare implements ShareAction {

    public SharePlatform platform;
    public IWXAPI api;
    public Context context;
    public ShareListener.Callback callback;
    public ShareListener.ResultCallback shareListener;
    public ProgressDialog progressDialog;
    /**
     * Used as the app id when neither info.extra nor AppKeyManager supplies a non-empty one.
     */
    public static String DEFAULT_APP_ID = "YOUR_WX_APP_ID";

    @Override
    public boolean isSupported(String platformCode) {
        return false;
    }

    /**
     * 扩展字段key
     */
    public interface ExtraKeys {
        /**
         * Keys read from info.extra: WX_APP_ID overrides the configured app id, APP_ID and PATH
         * fill the mini program's user name and path, and MINIPROGRAM_TYPE selects its type.
         */
        String WX_APP_ID = "wxAppId";
        String MINI_APP = "miniApp";
        String MINIPROGRAM_TYPE = "miniprogramType";

        String APP_ID = "appId";
        String PATH = "path";
    }

    public void showProgress(Context context) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(true);
        progressDialog.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.guarana_share_common_loading_progress_bar));
        progressDialog.show();
    }

    public boolean isWxInstalled() {
        return api.isWXAppInstalled();
    }

    public final void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void share(Context context, final OneKeyShareInfo info, ShareListener.Callback callback) {
        ShareConfig.setProvider(new DefaultShareProvider());
        this.platform = info.platform;
        this.callback = callback;
        if (callback instanceof ShareListener.ResultCallback) {
            this.shareListener = (ShareListener.ResultCallback) callback;
        }
        this.context = context;
        String appId;
        // Order of choice: a non-empty wxAppId in info.extra, then the key AppKeyManager holds for
        // the WeChat platform, then DEFAULT_APP_ID.
        if (info.extra != null && !TextUtils.isEmpty(info.extra.get(ExtraKeys.WX_APP_ID))) {
            appId = info.extra.get(ExtraKeys.WX_APP_ID);
        } else {
            appId = AppKeyManager.getManager().getKey(context, SharePlatform.WXCHAT_PLATFORM);
        }
        if (TextUtils.isEmpty(appId)) {
            appId = DEFAULT_APP_ID;
        }

        // The API object is created once per instance with the first app id seen; a later share
        // with a different id reuses it but still calls registerApp with the new id.
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context, appId, false);
        }
        api.registerApp(appId);

        // 判断是否安装微信
        if (!isWxInstalled()) {
            ToastHelper.showShort(context, context.getString(R.string.tip_weixin_not_install));
            notifyFailure(ShareErrorCode.WX_NOT_INSTALLED);
            return;
        }

        // 判断微信版本是否支持mini app
        if (!isApiVersionSupported()) {
            ToastHelper.showShort(context, context.getString(R.string.tip_weixin_low_version));
            notifyFailure(ShareErrorCode.WX_VERSION_TOO_LOW);
            return;
        }

        // The download runs off the main thread. The message is sent later from the main thread,
        // and only if a thumbnail was produced; otherwise the callback gets onError.
        downloadImageAsync(info);
    }

    public final void downloadImageAsync(final OneKeyShareInfo info) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new ImageDownloadTask(this, info));
    }

    /**
     * 判断api是否支持mini app
     */
    public boolean isApiVersionSupported() {
        // Compares the API level reported by the installed WeChat with a fixed minimum; a lower
        // value makes share fail with WX_VERSION_TOO_LOW.
        return api.getWXAppSupportAPI() >= 0x25000001;
    }

    public final void sendMiniProgramMessage(OneKeyShareInfo info, byte[] imageData) {
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = info.url;
        if (info.extra != null) {
            miniProgram.userName = info.extra.get(ExtraKeys.APP_ID);
            miniProgram.path = info.extra.get(ExtraKeys.PATH);
            String miniProgramType = info.extra.get(ExtraKeys.MINIPROGRAM_TYPE);
            // Only the strings "0", "1" and "2" set the type; any other value, or a missing key,
            // leaves miniprogramType at the object's default.
            if (miniProgramType != null) {
                switch (miniProgramType) {
                    case "0":
                        miniProgram.miniprogramType = 0;
                        break;
                    case "1":
                        miniProgram.miniprogramType = 1;
                        break;
                    case "2":
                        miniProgram.miniprogramType = 2;
                        break;
                }
            }
        }
        WXMediaMessage msg = new WXMediaMessage(miniProgram);

        msg.title = info.title;
        msg.description = info.content;
        msg.thumbData = imageData;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "";
        req.scene = SendMessageToWX.Req.WXSceneSession;
        req.message = msg;
        api.sendReq(req);
        // Hands the callback to the ShareCallbackHolder singleton after sendReq; this path does
        // not call the callback itself.
        ShareCallbackHolder.getInstance().setCallback(callback);
    }

    /**
     * 分享失败
     * 仅在准备分享环节出错直接调用
     *
     * @param subCode 错误码
     */
    public final void notifyFailure(int subCode) {
        // Calls onError first, then onErrorCode with the sub code only when share found the
        // callback to be a ResultCallback.
        callback.onError(platform);
        // 额外增加类分享结果监听器回调
        if (shareListener != null) {
            shareListener.onErrorCode(platform, subCode);
        }
    }
}
