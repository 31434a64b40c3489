// Stand-in for the speech engine SDK API (not served): receives the engine's events.
package speechengine;

public interface EventListener {
    void onEvent(String command, String json, byte[] data, int off, int len);
}
