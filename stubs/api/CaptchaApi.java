// Stand-in for the slider-captcha SDK's RPC interface (not served): the app-id apply request, answered by the captcha server (the backend stand-in).
package api;

import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.QueryParameter;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.util.Map;

public interface CaptchaApi extends RpcService {
    void apply(@BodyParameter("") Map<String, Object> params,
               @QueryParameter("") Map<String, Object> query,
               @TargetThread(ThreadType.MAIN) Callback<String> callback);
}
