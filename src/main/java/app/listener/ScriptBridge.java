/*
 * Bridge interface whose methods each carry a name plus string payloads: posted messages,
 * commands, method calls, status notices, script invocations, errors and events, with or without
 * extra data. setParams takes a config map instead.
 */
package app.listener;

import java.util.Map;

public interface ScriptBridge {

    void postMessage(String eventName, String params);

    void dispatchCommand(String event, String params);

    void callMethod(String method, String params);

    void notifyStatus(String status, String params);

    void invokeScript(String method, String params);

    void setParams(Map<String, Object> config);

    void reportError(String error, String message);

    void sendEvent(String event, String info);

    void sendEventWithData(String event, String info, String data);
}
