/*
 * Sends a voiceprint agreement-signing request over an RPC service whose URL is built from
 * ApiConfig.basePath. Before the call it adds device info, the OS version and a fixed channel to
 * the request parameter. The async RPC result is then passed to the caller's callback. Success
 * requires a non-null result with apiCode 200. Any other server reply is reported as failure code
 * 2, and a transport IOException as code 1 with its message.
 */
package voiceprint;

import android.content.Context;

import com.didi.security.diaudio.model.AudioSynParam;
import com.didi.security.diaudio.model.AudioSynResult;
import com.didichuxing.dfbasesdk.http.BizAccessInterceptor;
import com.didichuxing.dfbasesdk.http.SecurityAccessWsgInterceptor;
import com.didichuxing.dfbasesdk.interceptor.SignerRpcInterceptor;
import com.didichuxing.diface.utils.http.AbsHttpCallback;
import com.didichuxing.foundation.gson.sevengrvhr_2;
import com.didichuxing.foundation.gson.sevenghhjmhuqj_2;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Interception;
import com.didichuxing.foundation.rpc.annotation.QueryParameter;
import com.didichuxing.foundation.rpc.annotation.Serialization;

import java.io.IOException;
import java.util.Map;

import app.jalnovel.JalnoVelManager;

import config.ApiConfig;

import device.DeviceInfo;

import rpc.RpcSign;

public class VoiceprintSignAgreement {

    public static final String SIGN_AGREEMENT_PATH = "/verification_voiceprint_signAgreement";

    public Context mContext;

    public VoiceprintSignAgreement(Context context) {
        // Keeps the application context, so the instance does not hold on to an Activity passed
        // in.
        mContext = context.getApplicationContext();
    }

    /**
     * 签署协议
     */
    public void requestSignAgreement(AudioSynParam synParam, final AbsHttpCallback<AudioSynResult> callback) {
        // A new service proxy is created for each request, from SignAgreementService and the URL
        // returned by getSignAgreementUrl.
        SignAgreementService service = new RpcServiceFactory(mContext).sevenlmrzxps(SignAgreementService.class, getSignAgreementUrl());
        synParam.buildDataJson("q", JalnoVelManager.getEncodedDeviceInfo());
        // The version is joined to "Android" with no separator between them.
        synParam.buildDataJson("clientOS", "Android" + DeviceInfo.getSystemVersion());
        synParam.buildDataJson("channel", "1");
        // The query map is null, so all request data goes in the body parameter.
        service.signAgreement(null, synParam, new RpcService.Callback<AudioSynResult>() {
            @Override
            public void onSuccess(AudioSynResult audioSynResult) {
                // A null result or any other apiCode, such as 500, becomes code 2 "server error".
                // This keeps server rejections apart from code 1, which means the request itself
                // failed.
                if (audioSynResult != null && audioSynResult.apiCode == 200) {
                    callback.onSuccess(audioSynResult);
                } else {
                    callback.onFailed(2, "server error");
                }
            }

            @Override
            public void onFailure(IOException e) {
                callback.onFailed(1, e.getMessage());
            }
        });
    }

    public String getSignAgreementUrl() {
        // Uses its own copy of the path literal rather than SIGN_AGREEMENT_PATH.
        return JalnoVelManager.resolveBaseUrl(ApiConfig.basePath + "/verification_voiceprint_signAgreement");
    }

    /**
     * BizAccessInterceptor is declared on the whole service. The method adds SignerRpcInterceptor
     * and SecurityAccessWsgInterceptor, a JSON content type, sevenghhjmhuqj_2 to serialize the
     * body and sevengrvhr_2 to read the reply.
     */
    @Interception(BizAccessInterceptor.class)
    public interface SignAgreementService extends RpcService {
        @RpcSign(contentType = "application/json")
        @Serialization(sevenghhjmhuqj_2.class)
        @Deserialization(sevengrvhr_2.class)
        @Interception({SignerRpcInterceptor.class, SecurityAccessWsgInterceptor.class})
        void signAgreement(@QueryParameter("") Map<String, Object> params,
                           @BodyParameter("") AudioSynParam param,
                           Callback<AudioSynResult> callback);
    }

}
