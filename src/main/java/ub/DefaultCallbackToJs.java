/*
 * Answers a bridge call by handing the callback id and the results, as a JSON array string, to
 * JsBridge.callbackToJs; toJsonArray is shared with the other callback kinds.
 */
package ub;

import com.didi.onehybrid.devmode.FusionRuntimeInfo;

import org.json.JSONArray;

import hybrid.CallbackFunction;

/**
 * 默认回调：以JS传来的回调id把结果数组交回Fusion.callbackJS
 */
public class DefaultCallbackToJs implements CallbackFunction {
    private final JsBridge bridge;
    private final String callbackId;

    public DefaultCallbackToJs(JsBridge bridge, String callbackId, String traceId, FusionRuntimeInfo runtimeInfo) {
        this.bridge = bridge;
        this.callbackId = callbackId;
    }

    @Override
    public void onCallBack(Object... responseMessage) {
        bridge.callbackToJs(callbackId, toJsonArray(responseMessage));
    }

    static String toJsonArray(Object... values) {
        JSONArray array = new JSONArray();
        // Null varargs give "[]"; each value is put as it is, so a null element becomes JSON null.
        if (values != null) {
            for (Object value : values) {
                array.put(value);
            }
        }
        return array.toString();
    }
}
