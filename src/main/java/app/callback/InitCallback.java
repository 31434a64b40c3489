/*
 * Reports exactly one of two outcomes; a failure carries an int code.
 */
package app.callback;

/** Told whether an SDK session could be prepared. */
public interface InitCallback {
    void onSuccess();

    void onFailed(int callbackCode);
}
