/*
 * Callback pair that is notified on start and on stop.
 */
package az;

public interface LifecycleCallback {
    void onStart();

    void onStop();
}
