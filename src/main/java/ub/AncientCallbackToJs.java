/*
 * Turns a callback into a Fusion.callbackJS call whose first argument is the numeric id, written
 * bare, and whose second is the results as a JSON array.
 */
package ub;

import com.didi.onehybrid.devmode.FusionRuntimeInfo;

import hybrid.CallbackFunction;

/**
 * 旧协议回调：回调id为数字
 */
public class AncientCallbackToJs implements CallbackFunction {
    private final JsBridge bridge;
    private final int callbackId;

    public AncientCallbackToJs(JsBridge bridge, int callbackId, String traceId, FusionRuntimeInfo runtimeInfo) {
        this.bridge = bridge;
        this.callbackId = callbackId;
    }

    @Override
    public void onCallBack(Object... responseMessage) {
        // e.g. id 7 with results 1 and "a" gives javascript:Fusion.callbackJS(7, [1,"a"]);
        bridge.executeJs("javascript:Fusion.callbackJS(" + callbackId + ", "
                + DefaultCallbackToJs.toJsonArray(responseMessage) + ");");
    }
}
