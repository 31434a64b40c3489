// Stand-in for the POI SDK's second RPC service (not served): commute and airport calls of the POI server, sent by the RPC stand-in.
package poiservice;

import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.QueryParameter;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.sdk.poibase.model.commute.CommuteResult;
import com.sdk.poibase.model.station.AirportList;

import java.util.Map;

@Path("/mapapi")
public interface SecondaryRpcService extends RpcService {

    @Path("/getcommute")
    void getCommute(@QueryParameter("") Map<String, Object> params, @TargetThread(ThreadType.MAIN) Callback<CommuteResult> callback);

    @Path("/updatecommute")
    void updateCommute(@QueryParameter("") Map<String, Object> params, @TargetThread(ThreadType.MAIN) Callback<CommuteResult> callback);

    @Path("/getairport")
    void getAirports(@QueryParameter("") Map<String, Object> params, @TargetThread(ThreadType.MAIN) Callback<AirportList> callback);
}
