/*
 * Declares the favorites remote calls under the "/fav" path, which the RPC framework turns into
 * requests from the annotations alone. Each call is signed, goes through UrlRpcInterceptorV2 and
 * RootCATransporter, and returns its result asynchronously through a callback run on the main
 * thread. Parameter maps are passed whole under empty names.
 */
package address;

import com.didi.map.certificateencryption.RootCATransporter;
import com.didi.map.nettransformation.UrlRpcInterceptorV2;
import com.didichuxing.foundation.io.sevenmvzbwfspa_2;
import com.didichuxing.foundation.net.rpc.http.sevenzuthmfa_2;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Interception;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.QueryParameter;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.foundation.rpc.annotation.Transportation;
import com.sdk.poibase.model.common.RpcCommon;

import java.util.Map;

import sign.RpcSign;

/**
 * These type-level settings apply to all three methods, whose own paths are combined with "/fav".
 */
@Interception(UrlRpcInterceptorV2.class)
@Path("/fav")
@Transportation(RootCATransporter.class)
public interface FavoriteRpc extends RpcService {

    /**
     * The only call that sends both a query map and a body map; the response arrives as RpcCommon.
     */
    @Path("/gets")
    @RpcSign
    @Deserialization(com.didichuxing.foundation.gson.sevengrvhr_2.class)
    @Serialization(sevenzuthmfa_2.class)
    void getFavorites(@QueryParameter("") Map<String, Object> queryDsts,
                      @BodyParameter("") Map<String, Object> body,
                      @TargetThread(ThreadType.MAIN) Callback<RpcCommon> callback);

    /**
     * Unlike the other two calls, this one uses a different deserializer and hands the response
     * back as a String.
     */
    @Path("/update")
    @RpcSign
    @Deserialization(sevenmvzbwfspa_2.class)
    @Serialization(sevenzuthmfa_2.class)
    void updateFavorite(@BodyParameter("") Map<String, Object> body,
                        @TargetThread(ThreadType.MAIN) Callback<String> callback);

    /**
     * The response is delivered as FavoriteResponse.
     */
    @Path("/delete")
    @RpcSign
    @Deserialization(com.didichuxing.foundation.gson.sevengrvhr_2.class)
    @Serialization(sevenzuthmfa_2.class)
    void deleteFavorite(@BodyParameter("") Map<String, Object> body,
                        @TargetThread(ThreadType.MAIN) Callback<FavoriteResponse> callback);

}
