/*
 * Declares cashier calls as an RpcService. Every method sends its params map as the request body,
 * serialized by sevenzuthmfa_2. The reply is read with JsonObjectDeserializer, and the JSONObject
 * goes to the callback on the main thread.
 */
package network;

import com.didichuxing.foundation.net.rpc.http.sevenzuthmfa_2;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import org.json.JSONObject;

import java.util.Map;

/**
 * Cashier endpoints of the payment server; form bodies, JSON replies on the main thread.
 */
@Serialization(sevenzuthmfa_2.class)
@Deserialization(JsonObjectDeserializer.class)
public interface PayApi extends RpcService {

    @Path("/getPayInfo")
    void getPayInfo(@BodyParameter("") Map<String, Object> params, @TargetThread(ThreadType.MAIN) Callback<JSONObject> callback);

    @Path("/getCouponInfo")
    void getCouponInfo(@BodyParameter("") Map<String, Object> params, @TargetThread(ThreadType.MAIN) Callback<JSONObject> callback);

    @Path("/getViewDisplay")
    void getViewDisplay(@BodyParameter("") Map<String, Object> params, @TargetThread(ThreadType.MAIN) Callback<JSONObject> callback);

    @Path("/queryOrder")
    void queryOrder(@BodyParameter("") Map<String, Object> params, @TargetThread(ThreadType.MAIN) Callback<JSONObject> callback);

    /**
     * As with the others, the reply must parse as a JSON object; a body that does not fails with
     * the IOException that JsonObjectDeserializer throws.
     */
    @Path("/prepay")
    void prepay(@BodyParameter("") Map<String, Object> params, @TargetThread(ThreadType.MAIN) Callback<JSONObject> callback);
}
