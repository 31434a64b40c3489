/*
 * Sends password-verification, verify-info, encrypted-verify and card-signing requests through the
 * VerifyApi proxy and turns each JSON reply into a FinPayVerifyBaseResponse. init must run first,
 * to set the application context, the page params and the static api; setPayParams supplies the
 * wrapper that requestSignCard needs. When the key stored in EncKeyStore allows it, passwords are
 * encrypted through RsaUtils. createCallback routes every reply to onSuccess or onFailure. The
 * token is kept in TokenStore, not in this class.
 */
package network;

import android.content.Context;
import android.text.TextUtils;

import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.fin.pay.pay.model.FinPayEncKey;
import com.fin.pay.pay.model.pay.FinPaySDKPayParamsWrapper;
import com.fin.pay.pay.model.pay.FinPaySDKVerifyPwdPageParams;
import com.fin.pay.pay.net.response.FinPayVerifyBaseResponse;

import pay.sdk.RsaUtils;
import pay.sdk.EncKeyStore;
import security.TokenStore;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * The holder class creates the single instance on first access. api and rpcFactory are static, so
 * all users share them.
 */
public class VerifyManager {

    public static VerifyApi api;

    public FinPaySDKPayParamsWrapper payParamsWrapper;

    public FinPaySDKVerifyPwdPageParams pageParams;

    public static RpcServiceFactory rpcFactory;

    public Context context;

    /**
     * The base URL that init passes to the factory when building api.
     */
    public static final String USER_CENTER_URL = "https://usercenter.example/usercenter/pig";

    public static VerifyManager getInstance() {
        return InstanceHolder.instance;
    }

    public static class InstanceHolder {
        public static VerifyManager instance = new VerifyManager();
    }

    /**
     * errorCode is -1 for local failures, meaning network or encryption errors, and the server's
     * errno otherwise.
     */
    public interface VerifyCallback {
        void onSuccess(FinPayVerifyBaseResponse response);

        void onFailure(int errorCode, String error);
    }

    /**
     * Stores the application context rather than the one passed in. The shared api is rebuilt on
     * every call.
     */
    public void init(Context context, FinPaySDKVerifyPwdPageParams params) {
        this.context = context.getApplicationContext();
        this.pageParams = params;
        rpcFactory = new RpcServiceFactory(this.context);
        api = rpcFactory.sevenlmrzxps(VerifyApi.class, USER_CENTER_URL);
    }


    /**
     * Returns false when setPayParams has not supplied a wrapper.
     */
    public boolean isNeedSign() {
        return payParamsWrapper != null ? payParamsWrapper.needSign : false;
    }

    /**
     * Does nothing until setPayParams has supplied a wrapper. The fixed codes are sent as strings,
     * and the token is read from TokenStore at call time.
     */
    public void requestSignCard() {
        if (payParamsWrapper == null) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("merchant_id", payParamsWrapper.merchantId);
        params.put("pre_pay_id", payParamsWrapper.prepayId);
        params.put("token", getToken());
        params.put("auth_type", "5");
        params.put("vault_type", "99");
        params.put("vault_id", payParamsWrapper.cardId);
        params.put("pay_channel_range", "1");
        params.put("usage_scene", "15");
        params.put("sign_mode", "3");

        api.signCard(params, createCallback(new VerifyCallback() {
            @Override
            public void onSuccess(FinPayVerifyBaseResponse response) {

            }

            @Override
            public void onFailure(int errno, String errmsg) {

            }
        }));
    }

    /**
     * usage_scene is the only field, added only when init was given page params; otherwise an
     * empty map is sent.
     */
    public void queryVerifyInfo(VerifyCallback callback) {

        HashMap<String, Object> params = new HashMap<>();
        if (pageParams != null) {
            params.put("usage_scene", pageParams.usageScene);
        }

        api.queryVerifyInfo(params, createCallback(callback));
    }


    /**
     * Encrypts only when the stored key has enc_alg_type 1 and a non-empty enc_key; in that case
     * pay_password holds the encrypted text. Any other stored key still sends its id and type
     * alongside the password as given.
     */
    public void verifyPassword(String password, VerifyCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        if (pageParams != null) {
            params.put("usage_scene", pageParams.usageScene);
        }
        FinPayEncKey encKey = EncKeyStore.getInstance(context).getEncKey();

        if (encKey != null) {
            params.put("enc_key_id", encKey.enc_key_id);
            params.put("enc_alg_type", encKey.enc_alg_type);
            if (encKey.enc_alg_type == 1 && !TextUtils.isEmpty(encKey.enc_key)) {
                try {
                    String key = RsaUtils.encrypt(password, encKey.enc_key);
                    params.put("pay_password", key);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onFailure(-1, e.getMessage());
                    }
                    return;
                }
            }
        }
        // Without an encryption key the password is sent as given.
        if (!params.containsKey("pay_password")) {
            params.put("pay_password", password);
        }
        api.verifyPassword(params, createCallback(callback));
    }


    /**
     * Sends only usage_scene and the key id, never the algorithm type or a password.
     */
    public void queryEncryptedVerify(VerifyCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        if (pageParams != null) {
            params.put("usage_scene", pageParams.usageScene);
        }

        FinPayEncKey encKey = EncKeyStore.getInstance(context).getEncKey();
        if (encKey != null) {
            params.put("enc_key_id", encKey.enc_key_id);
        }

        api.queryEncryptedVerify(params, createCallback(callback));

    }


    /**
     * Builds the response by hand, so a missing errno reads as 0, a missing errmsg as an empty
     * string and a missing data as null; isSuccess() then decides the route. A network failure
     * reports -1 with a fixed message, and a null callback drops both outcomes.
     */
    public final RpcService.Callback<JSONObject> createCallback(final VerifyCallback callback) {
        return new RpcService.Callback<JSONObject>() {

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFailure(-1, "网络请求失败");
                }
            }

            @Override
            public void onSuccess(JSONObject operation) {
                if (callback == null) {
                    return;
                }
                FinPayVerifyBaseResponse baseResponse = new FinPayVerifyBaseResponse();
                baseResponse.errno = operation.optInt("errno");
                baseResponse.errmsg = operation.optString("errmsg");
                baseResponse.data = operation.optJSONObject("data");
                if (baseResponse.isSuccess()) {
                    callback.onSuccess(baseResponse);
                } else {
                    callback.onFailure(baseResponse.errno, baseResponse.errmsg);
                }
            }

        };
    }


    public Context getContext() {
        return context;
    }


    public void setPayParams(FinPaySDKPayParamsWrapper wrapper) {
        this.payParamsWrapper = wrapper;
    }

    /**
     * Reads from the shared TokenStore, so any other code using that store sees the same token.
     */
    public String getToken() {
        return TokenStore.getInstance().getToken();
    }

    public void setToken(String token) {
        TokenStore.getInstance().setToken(token);
    }


    public void clearToken() {
        TokenStore.getInstance().clearToken();
    }

    /**
     * Returns the page params' own token, or an empty string when either is null. This value is
     * separate from the TokenStore token.
     */
    public String getPageToken() {
        return pageParams != null && pageParams.token != null ? pageParams.token : "";
    }
}
