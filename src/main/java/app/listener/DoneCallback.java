/*
 * Single-method callback signalling that an operation has finished.
 */
package app.listener;

public interface DoneCallback {
    void onDone();
}
