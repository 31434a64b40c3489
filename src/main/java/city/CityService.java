/*
 * RPC interface for the city list, mounted under /api/v2 with a URL interceptor and a root-CA
 * transporter. Only the map-based fetchCities carries a request path and (de)serializers;
 * CityServiceImpl implements the other three members locally, building that call's parameters and
 * caching its result.
 */
package city;

import com.didi.map.certificateencryption.RootCATransporter;
import com.didi.map.nettransformation.UrlRpcInterceptorV2;
import com.didichuxing.foundation.gson.PushPacket;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Interception;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.QueryParameter;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.foundation.rpc.annotation.Transportation;
import com.sdk.poibase.model.city.RpcCities;

import java.util.Map;

import app.maptrack.RpcResultCallback;

@Path("/api/v2")
@Interception(UrlRpcInterceptorV2.class)
@Transportation(RootCATransporter.class)
public interface CityService extends RpcService {
    void fetchCities(int cityVersion, int killDebug, RpcResultCallback<RpcCities> callback);

    void saveCities(RpcCities cities);

    RpcCities loadCities();

    /**
     * Sends the map as query parameters of /getCities, parses the reply into RpcCities and runs
     * the callback on the main thread.
     */
    @Path("/getCities")
    @Serialization(PushPacket.class)
    @Deserialization(com.didichuxing.foundation.gson.GsonDeserializer.class)
    void fetchCities(@QueryParameter("") Map<String, Object> param,
                     @TargetThread(ThreadType.MAIN) Callback<RpcCities> callback);
}
