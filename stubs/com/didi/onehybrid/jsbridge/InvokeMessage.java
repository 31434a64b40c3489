// Stand-in for the hybrid engine's bridge message (not served): one call between JS and native, as parsed.
package com.didi.onehybrid.jsbridge;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Module, method, arguments (a JSON array text) and where the call came from. The one-letter and
 * obfuscated names are the engine's own accessor forms that callers use.
 */
public class InvokeMessage {
    private String module;
    private String method;
    private String arguments;
    private String invokeFrom;
    private String traceId;
    private String callbackName;
    private String protocol;

    public void m(String module) {
        this.module = module;
    }

    public String sevenzlxtbqo() {
        return module;
    }

    public void i(String method) {
        this.method = method;
    }

    public String sevenqjnzts() {
        return method;
    }

    /** Sets the arguments as a JSON array text. */
    public void d(String arguments) {
        this.arguments = arguments;
    }

    public String sevengrvhr() {
        return arguments;
    }

    /** The arguments as values: JSON objects and arrays stay JSON, null stays null. */
    public Object[] sevengvbbfayqb() {
        if (arguments == null || arguments.isEmpty()) {
            return new Object[0];
        }
        try {
            JSONArray array = new JSONArray(arguments);
            Object[] values = new Object[array.length()];
            for (int i = 0; i < values.length; i++) {
                Object value = array.get(i);
                values[i] = value == JSONObject.NULL ? null : value;
            }
            return values;
        } catch (JSONException e) {
            return new Object[]{arguments};
        }
    }

    public void l(String invokeFrom) {
        this.invokeFrom = invokeFrom;
    }

    public String sevenhlnvdk() {
        return invokeFrom;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String s() {
        return traceId;
    }

    public void setCallbackName(String callbackName) {
        this.callbackName = callbackName;
    }

    public String b() {
        return callbackName;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String ralsatro() {
        return protocol;
    }

    @Override
    public String toString() {
        return "InvokeMessage{module=" + module + ", method=" + method + ", arguments=" + arguments
                + ", from=" + invokeFrom + ", traceId=" + traceId + "}";
    }
}
