/*
 * Single-method callback invoked when an operation completes, carrying no result.
 */
package app.assistant;

public interface SimpleCallback {
    void onComplete();
}
