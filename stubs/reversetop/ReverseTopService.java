// Stand-in for the POI SDK's top reverse geocode service (not served): sent by the RPC stand-in.
package reversetop;

import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.QueryParameter;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.util.Map;

public interface ReverseTopService extends RpcService {

    @Path("/reversegeotop")
    void getReverseTop(@QueryParameter("") Map<String, Object> params, @TargetThread(ThreadType.MAIN) Callback<ReverseTopResult> callback);
}
