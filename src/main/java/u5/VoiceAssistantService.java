/*
 * Describes three remote calls as annotated RPC methods. A query map and a body map make up each
 * request: the body is written with sevenghhjmhuqj_2, and replies are read with sevengrvhr_2 into
 * the typed result. Every method carries an RpcSign annotation with a JSON content type. Results
 * come back through a callback marked for the main thread, so nothing is returned directly.
 */
package u5;

import com.didi.map.certificateencryption.RootCATransporter;
import com.didi.map.nettransformation.UrlRpcInterceptorV2;
import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.net.bubble.BubbleContent;
import com.didi.map.sdk.assistant.net.listening.ListeningContent;
import com.didichuxing.foundation.gson.sevenghhjmhuqj_2;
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

import java.util.Map;

import sz.RpcSign;

/**
 * The interface-level interceptor, transporter and path apply to every method; each method's own
 * path follows the interface path, e.g. /VoiceAssistantService/GetAction.
 */
@Interception(UrlRpcInterceptorV2.class)
@Path("/VoiceAssistantService")
@Transportation(RootCATransporter.class)
public interface VoiceAssistantService extends RpcService {

    /**
     * 聆听页Tip信息获取
     */
    @Deserialization(com.didichuxing.foundation.gson.sevengrvhr_2.class)
    @Path("/GetTips/Listening")
    @Serialization(sevenghhjmhuqj_2.class)
    @RpcSign(contentType = "application/json")
    void getListeningTips(
            @QueryParameter("") Map<String, Object> header,
            @BodyParameter("") Map<String, Object> body,
            @TargetThread(ThreadType.MAIN) RpcService.Callback<ListeningContent> callback);

    /**
     * 获取当前这句话所对应的action信息
     */
    @Deserialization(com.didichuxing.foundation.gson.sevengrvhr_2.class)
    @Path("/GetAction")
    @Serialization(sevenghhjmhuqj_2.class)
    @RpcSign(contentType = "application/json")
    void getAction(
            @QueryParameter("") Map<String, Object> header,
            @BodyParameter("") Map<String, Object> body,
            @TargetThread(ThreadType.MAIN) RpcService.Callback<ActionResult> callback);

    /**
     * 聆听页气泡内容获取
     */
    @Deserialization(com.didichuxing.foundation.gson.sevengrvhr_2.class)
    @Path("/GetTips/Bubble")
    @Serialization(sevenghhjmhuqj_2.class)
    @RpcSign(contentType = "application/json")
    void getBubbleContent(
            @QueryParameter("") Map<String, Object> header,
            @BodyParameter("") Map<String, Object> body,
            @TargetThread(ThreadType.MAIN) RpcService.Callback<BubbleContent> callback);
}
