/*
 * Callback interface that reports a running-state change as a single boolean.
 */
package listener;

public interface RunningListener {
    void onRunningChanged(boolean running);
}
