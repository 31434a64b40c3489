// Stand-in for the module lifecycle SDK (not served): keeps the registered listeners; no module here sends them events.
package registry;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import lifecycle.LifecycleListener;

public final class LifecycleRegistry {

    private static final LifecycleRegistry INSTANCE = new LifecycleRegistry();

    private final List<LifecycleListener> listeners = new CopyOnWriteArrayList<>();

    public static LifecycleRegistry getInstance() {
        return INSTANCE;
    }

    public void register(LifecycleListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(LifecycleListener listener) {
        listeners.remove(listener);
    }
}
