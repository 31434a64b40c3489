/*
 * Start and stop contract with an activity check; reset does nothing unless overridden.
 */
package app.ui.common;

public interface Controllable {
    void start();
    void stop();
    boolean isActive();

    default void reset() {};
}
