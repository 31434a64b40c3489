/*
 * Declares an RPC upload call that sends all its arguments as query parameters and is marked with
 * RpcSign.
 */
package hg;

import com.didi.sdk.audiorecorder.model.UploadResponse;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.QueryParameter;

import sz.RpcSign;

public interface UploadService extends RpcService {

    /**
     * Nothing is returned. The reply is decoded into UploadResponse by the named Gson deserializer
     * and delivered to callback.
     */
    @RpcSign
    @Deserialization(com.didichuxing.foundation.gson.GsonDeserializer.class)
    void upload(@QueryParameter("ticket") String ticket,
                @QueryParameter("oids") String oids, @QueryParameter("business_id") String businessId,
                @QueryParameter("caller") String caller, @QueryParameter("lang") String lang,
                @QueryParameter("sensitive_words") String words, @QueryParameter("extra_info") String info,
                Callback<UploadResponse> callback);
}
