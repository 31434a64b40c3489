/*
 * Holds the shared request state for an OCR-result upload and declares the RPC interface that
 * sends it. Callers fill the static body map, putAppIdentity adds the package name to the static
 * query map, and both maps go with a callback to OcrUploadService.uploadOcrResult against the
 * server from getBaseUrl. Nothing here clears either map, so an entry stays for every later upload
 * until someone removes it.
 */
package com.didi.safety.god.http;

import android.content.Context;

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

import java.util.HashMap;
import java.util.Map;

import security.SecurityConfig;

/**
 * The safety SDK's upload of an OCR result: the body fields callers put, the common query fields
 * and the service it is sent with.
 */
public class SafetyHttp {
    /**
     * Both maps are single process-wide HashMaps. The getters return these same instances, so any
     * write through a getter changes what the next upload sends.
     */
    public static final Map<String, Object> body = new HashMap<>();
    public static final Map<String, Object> query = new HashMap<>();

    /** Takes the app's identity into the common query fields. */
    public static void putAppIdentity(Context context) {
        // With a null context the query map is left untouched, so packageName is either absent or
        // keeps its earlier value.
        if (context != null) {
            query.put("packageName", context.getPackageName());
        }
    }

    /** The body fields of the next upload. */
    public static Map<String, Object> getBody() {
        return body;
    }

    /** The common query fields. */
    public static Map<String, Object> getQuery() {
        return query;
    }

    /** The server the upload goes to. */
    public static String getBaseUrl() {
        // Read from SecurityConfig on every call, so a change there shows up in the next call.
        return SecurityConfig.baseUrl;
    }

    /**
     * Every call through this service passes BizAccessInterceptor. The body map is written by
     * JsonBodySerializer, the reply is read by StringDeserializer, and
     * TargetThread(ThreadType.MAIN) asks for the callback to run on the main thread.
     */
    @Interception(BizAccessInterceptor.class)
    public interface OcrUploadService extends RpcService {
        /** Uploads the OCR result; the answer is the raw JSON text. */
        @Path("sec/risk-gateway/common/risk_god_ocr_upload")
        @Deserialization(StringDeserializer.class)
        @Serialization(serializer.JsonBodySerializer.class)
        Object uploadOcrResult(@BodyParameter("") Map<String, Object> body,
                 @QueryParameter("") Map<String, Object> query,
                 @TargetThread(ThreadType.MAIN) Callback<String> callback);
    }
}
