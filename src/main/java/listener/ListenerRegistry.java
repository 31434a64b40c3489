/*
 * Keeps one shared registry whose listener comes from service-provider implementations of
 * ValueListener at construction; getInstance creates it lazily and getListener returns the last
 * assigned value.
 */
package listener;

public class ListenerRegistry {
    public ValueListener listener;

    public static ListenerRegistry instance;


    public ListenerRegistry() {
        loadListener();
    }

    public static ListenerRegistry getInstance() {
        if (instance == null) {
            synchronized (ValueListener.class) {
                if (instance == null) {
                    instance = new ListenerRegistry();
                }
            }
        }
        return instance;
    }

    public ValueListener getListener() {
        return listener;
    }

    // The last registered implementation wins
    public final void loadListener() {
        // With no provider found the field keeps its prior value, which is null on first
        // construction.
        for (ValueListener listener :
                serviceloader.ServiceLoader.load(ValueListener.class)) {
            this.listener = listener;
        }
    }
}
