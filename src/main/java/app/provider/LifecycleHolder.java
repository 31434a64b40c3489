/*
 * Stores one static LifecycleListener with start and stop hooks; setListener replaces any earlier
 * listener, and clearListener makes getListener return null again.
 */
package app.provider;

/**
 * Holds the registered {@link LifecycleListener}.
 */

public class LifecycleHolder {

    public static LifecycleListener listener;

    public static LifecycleListener getListener() {
        return listener;
    }

    public static void clearListener() {
        LifecycleHolder.listener = null;
    }

    public static void setListener(LifecycleListener listener) {
        LifecycleHolder.listener = listener;
    }

    public interface LifecycleListener {
        void onStart();

        void onStop();
    }
}
