/*
 * Receives wake-up status codes with a payload, and errors with a code and message.
 */
package app.speech;

public interface WakeUpCallback {
    void onEventStatusChange(int status, Object params);
    void onError(int error, Object errorMsg);
}
