/*
 * Receives a failure report made of a request id and error text.
 */
package hf;

public interface ErrorCallback {

    void onError(int requestId, String errorInfo);
}
