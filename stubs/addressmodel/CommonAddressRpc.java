// Stand-in for the address SDK's models (not served): the common-address calls of the POI server, sent by the RPC stand-in.
package addressmodel;

import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.QueryParameter;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.common.RpcCommon;

import java.util.Map;

@Path("/mapapi")
public interface CommonAddressRpc extends RpcService {

    @Path("/getCommon")
    void getCommon(@QueryParameter("") Map<String, Object> params, @TargetThread(ThreadType.MAIN) Callback<RpcCommon> callback);

    @Path("/syncCommon")
    void syncCommon(@QueryParameter("") Map<String, Object> params, @TargetThread(ThreadType.MAIN) Callback<HttpResultBase> callback);

    @Path("/deleteCommon")
    void deleteCommon(@QueryParameter("") Map<String, Object> params, @TargetThread(ThreadType.MAIN) Callback<RpcCommon> callback);
}
