/*
 * Reads one JSON object into an InvokeMessage, filling each field from its key and using null
 * where the key is absent, except for arguments and traceId, which get defaults.
 */
package ub;

import com.didi.onehybrid.jsbridge.InvokeMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * 解析JS发来的消息：{"module","method","arguments":[...],"traceId","callbackFuncName","protocol"}
 */
public final class MessageParser {

    private MessageParser() {
    }

    /** The message, or null when the text is no JSON object. */
    public static InvokeMessage parse(String text) {
        if (text == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(text);
            InvokeMessage message = new InvokeMessage();
            message.m(json.optString("module", null));
            message.i(json.optString("method", null));
            Object arguments = json.opt("arguments");
            // arguments is kept as text: an array as its JSON, a missing key as "[]", and any
            // other value through String.valueOf, e.g. 5 becomes "5".
            message.d(arguments instanceof JSONArray ? arguments.toString()
                    : arguments == null ? "[]" : String.valueOf(arguments));
            // A missing traceId gets a fresh random UUID, so every parsed message carries one.
            message.setTraceId(json.optString("traceId", UUID.randomUUID().toString()));
            message.setCallbackName(json.optString("callbackFuncName", null));
            message.setProtocol(json.optString("protocol", null));
            return message;
        } catch (JSONException e) {
            return null;
        }
    }
}
