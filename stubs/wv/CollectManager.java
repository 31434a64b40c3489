// Stand-in for the identity-collect SDK (camera, liveness and upload are not rebuilt): a collect run is sent to the
// face server (the backend stand-in) with its parameters, and the data of its answer {"code":..,"message":..,"oneId":..} is
// the result. No answer gives code 700004 (I/O failure).
package wv;

import com.didi.safety.onesdk.CollectResult;
import com.didi.safety.onesdk.OneSdkParam;
import com.didichuxing.diface.utils.DiFaceApi;

import java.util.HashMap;
import java.util.Map;

import re.CollectCallback;
import security.SecurityConfig;
import yy.RequestCallback;

public final class CollectManager {
    public static final String COLLECT_PATH = "/sec/risk-gateway/common/onesdk_collect";
    public static final int CODE_IO_FAILED = 700004;

    private CollectManager() {
    }

    public static void collect(OneSdkParam param, final CollectCallback callback) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("bizCode", param.bizCode);
        fields.put("bizType", String.valueOf(param.bizType));
        fields.put("sessionId", param.sessionId);
        fields.put("token", param.token);
        fields.put("appId", param.appId);
        fields.put("scene", param.scene);
        fields.put("extra", param.extra);
        fields.put("keeperId", param.keeperId);
        fields.put("cardArray", param.cardArray);
        DiFaceApi.post(SecurityConfig.baseUrl + COLLECT_PATH, fields, new RequestCallback<CollectResult>() {
            @Override
            public void onSuccess(CollectResult result) {
                callback.onResult(result);
            }

            @Override
            public void onFail(int code, String error) {
                callback.onResult(failed(code, error));
            }

            @Override
            public void onError(int code, String error) {
                callback.onResult(failed(CODE_IO_FAILED, error));
            }
        });
    }

    private static CollectResult failed(int code, String message) {
        CollectResult result = new CollectResult();
        result.code = code;
        result.message = message == null ? "" : message;
        return result;
    }
}
