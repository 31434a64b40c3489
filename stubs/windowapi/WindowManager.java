// Stand-in for the assistant-window SDK entry (not served): forwards to the registered AssistantWindow.
package windowapi;

import serviceloader.ServiceLoader;

/** Public entry to the floating assistant window; does nothing when no window is registered. */
public final class WindowManager {
    private static final WindowManager INSTANCE = new WindowManager();

    private WindowManager() {
    }

    public static WindowManager getInstance() {
        return INSTANCE;
    }

    public void launchIfNeeded() {
        AssistantWindow window = ServiceLoader.load(AssistantWindow.class).get();
        if (window != null) {
            window.launchIfNeeded();
        }
    }
}
