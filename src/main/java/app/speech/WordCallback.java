/*
 * Receives word-recognition status codes with a payload, and errors with a code and message.
 */
package app.speech;

public interface WordCallback {
    void onError(int error, Object errorMsg);
    void onEventStatusChange(int status, Object params);
}
