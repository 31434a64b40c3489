/*
 * Declares the cashier's verification calls with the same conventions as PayApi. The params map
 * goes out as the body through sevenzuthmfa_2, and the reply comes back as a JSONObject through
 * JsonObjectDeserializer.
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
 * User-centre endpoints of the cashier (password and card signing); form bodies, JSON replies.
 */
@Serialization(sevenzuthmfa_2.class)
@Deserialization(JsonObjectDeserializer.class)
public interface VerifyApi extends RpcService {

    /**
     * Every callback here is delivered on the main thread, as TargetThread(ThreadType.MAIN)
     * requests, so it may update views directly.
     */
    @Path("/signCard")
    void signCard(@BodyParameter("") Map<String, Object> params, @TargetThread(ThreadType.MAIN) Callback<JSONObject> callback);

    @Path("/queryVerifyInfo")
    void queryVerifyInfo(@BodyParameter("") Map<String, Object> params, @TargetThread(ThreadType.MAIN) Callback<JSONObject> callback);

    @Path("/verifyPassword")
    void verifyPassword(@BodyParameter("") Map<String, Object> params, @TargetThread(ThreadType.MAIN) Callback<JSONObject> callback);

    @Path("/queryEncryptedVerify")
    void queryEncryptedVerify(@BodyParameter("") Map<String, Object> params, @TargetThread(ThreadType.MAIN) Callback<JSONObject> callback);
}
