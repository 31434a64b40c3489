/*
 * Declares a signed JSON RPC interface to four risk-gateway paths, one per method, with each reply
 * handed to a callback on the main thread. The two OCR SDK methods receive the raw reply body as a
 * String through StringDeserializer. The rule-check and VIN-analysis methods receive the reply
 * parsed by Gson into a DoorGodResponse of their own result type. Every request body is written by
 * JsonBodySerializer and signed with an application/json content type. The header map is bound
 * through a QueryParameter with an empty name, and the whole-body maps through a BodyParameter
 * with an empty name.
 */
package calbetor;

import com.didichuxing.dfbasesdk.http.BizAccessInterceptor;
import com.didichuxing.foundation.io.StringDeserializer;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Interception;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.QueryParameter;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.security.ocr.doorgod.model.DoorGodResponse;
import com.didichuxing.security.ocr.doorgod.model.VinAnalysisRespResult;
import com.didichuxing.security.ocr.doorgod.model.X1RuleCheckRespResult;

import java.util.Map;

import rpcsign.RpcSign;

/**
 * Set at interface level, so BizAccessInterceptor wraps all four calls below.
 */
@Interception(BizAccessInterceptor.class)
public interface DoorGodService extends RpcService {
    /**
     * The body is built from four named fields (oneId, bizCode, token, dataJson), so the caller
     * passes values rather than a map, and the reply is not parsed here.
     */
    @RpcSign(contentType = "application/json")
    @Path("sec/risk-gateway/common/risk_god_get_ocr_sdk")
    @Deserialization(StringDeserializer.class)
    @Serialization(serializer.JsonBodySerializer.class)
    public Object getCalbeTor(@BodyParameter("oneId") String oneId,
                            @BodyParameter("bizCode") int bizCode,
                            @BodyParameter("token") String token,
                            @BodyParameter("dataJson") String dataJson,
                            @QueryParameter("") Map<String, Object> header,
                            @TargetThread(ThreadType.MAIN) Callback<String> callback);
    /**
     * Same reply handling as getCalbeTor, but the whole body comes from the map, so the caller
     * builds its fields.
     */
    @RpcSign(contentType = "application/json")
    @Path("sec/risk-gateway/common/risk_god_get_ocr_sdk_encrypt")
    @Deserialization(StringDeserializer.class)
    @Serialization(serializer.JsonBodySerializer.class)
    public Object getCalbeTorEncrypt(@BodyParameter("") Map<String, Object> body,
                            @QueryParameter("") Map<String, Object> header,
                            @TargetThread(ThreadType.MAIN) Callback<String> callback);

    /**
     * The reply is parsed by Gson into DoorGodResponse<X1RuleCheckRespResult>, so a body that does
     * not match that shape fails in deserialization before the callback sees typed data.
     */
    @RpcSign(contentType = "application/json")
    @Path("sec/risk-gateway/common/risk_god_x1_rule_check_sdk")
    @Deserialization(com.didichuxing.foundation.gson.GsonDeserializer.class)
    @Serialization(serializer.JsonBodySerializer.class)
    public Object checkX1Rule(@BodyParameter("") Map<String, Object> body,
                              @QueryParameter("") Map<String, Object> header,
                              @TargetThread(ThreadType.MAIN) Callback<DoorGodResponse<X1RuleCheckRespResult>> callback);

    /**
     * Same request and reply handling as checkX1Rule, but the reply is parsed into
     * DoorGodResponse<VinAnalysisRespResult>.
     */
    @RpcSign(contentType = "application/json")
    @Path("sec/risk-gateway/common/risk_god_vin_analysis_sdk")
    @Deserialization(com.didichuxing.foundation.gson.GsonDeserializer.class)
    @Serialization(serializer.JsonBodySerializer.class)
    public Object checkVinAnalysis(@BodyParameter("") Map<String, Object> body,
                              @QueryParameter("") Map<String, Object> header,
                              @TargetThread(ThreadType.MAIN) Callback<DoorGodResponse<VinAnalysisRespResult>> callback);

}
