/*
 * Picks between two answer paths by funcName: with none it acts like the default callback, and
 * otherwise it calls the named page function directly.
 */
package ub;

import com.didi.onehybrid.devmode.FusionRuntimeInfo;

import org.json.JSONObject;

import hybrid.CallbackFunction;

/**
 * 上一版协议回调：调用页面指定的回调函数，未指定时走默认回调
 */
public class PreviousCallbackToJs implements CallbackFunction {
    private final JsBridge bridge;
    private final String funcName;
    private final String callbackId;

    public PreviousCallbackToJs(JsBridge bridge, String funcName, String callbackId, String traceId, FusionRuntimeInfo runtimeInfo) {
        this.bridge = bridge;
        this.funcName = funcName;
        this.callbackId = callbackId;
    }

    @Override
    public void onCallBack(Object... responseMessage) {
        String values = DefaultCallbackToJs.toJsonArray(responseMessage);
        if (funcName == null || funcName.isEmpty()) {
            bridge.callbackToJs(callbackId, values);
        } else {
            // JSONObject.quote makes the id a JS string literal; e.g. funcName cb, id 12 and
            // results [true] give javascript:cb("12", [true]);
            bridge.executeJs("javascript:" + funcName + "(" + JSONObject.quote(callbackId) + ", " + values + ");");
        }
    }
}
