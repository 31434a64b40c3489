/*
 * The callback classes use only executeJs and callbackToJs; the other three methods carry calls
 * between the two sides.
 */
package ub;

/**
 * JS与原生之间的桥：JS调原生、原生回调JS、原生主动调JS
 */
public interface JsBridge {

    void executeJs(String javascriptCommand);

    void callbackToJs(String callbackId, String jsonStr);

    Object callNative(String handlerMessage, String invokeFrom);

    void handleResponse(String javascriptCallbackResponseMessage);

    void callHandler(String namespace, String method, Object... messageValues);
}
