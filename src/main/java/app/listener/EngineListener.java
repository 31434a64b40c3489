/*
 * Listener for engine output: text messages, coded errors, and status events carrying two strings.
 */
package app.listener;

public interface EngineListener {

    void onMessage(String message);

    void onError(int errorCode, String errorMessage);

    void onEvent(int status, String s, String l);
}
