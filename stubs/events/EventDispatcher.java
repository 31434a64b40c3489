// Stand-in for the finance cashier SDK (not served): hands tagged events to the listeners of that tag.
package events;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventDispatcher {
    private static final EventDispatcher INSTANCE = new EventDispatcher();

    private final Map<String, List<Listener>> listeners = new ConcurrentHashMap<>();

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }

    public void register(String tag, Listener listener) {
        listeners.computeIfAbsent(tag, key -> new CopyOnWriteArrayList<>()).add(listener);
    }

    public void unregister(String tag, Listener listener) {
        List<Listener> list = listeners.get(tag);
        if (list != null) {
            list.remove(listener);
        }
    }

    public void dispatch(String tag, Object event) {
        List<Listener> list = listeners.get(tag);
        if (list != null) {
            for (Listener listener : list) {
                listener.onEvent(tag, event);
            }
        }
    }

    /** Told of each event of the tags it is registered for. */
    public interface Listener {
        void onEvent(String tag, Object event);
    }
}
