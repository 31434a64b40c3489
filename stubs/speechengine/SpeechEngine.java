// Stand-in for the speech engine SDK API (not served): commands go in by send, events come out to the listeners.
package speechengine;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A command-driven engine; events are delivered to the added listeners on the sending thread. */
public abstract class SpeechEngine {
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();

    public abstract void send(String command, String json, byte[] data, int off, int len);

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    protected void emit(String command, String json, byte[] data, int off, int len) {
        for (EventListener l : listeners) {
            l.onEvent(command, json, data, off, len);
        }
    }

    protected static String errorJson(String error) {
        return "{\"error\":" + org.json.JSONObject.quote(error) + "}";
    }
}
