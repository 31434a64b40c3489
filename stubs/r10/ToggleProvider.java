// Stand-in for the toggle provider interface (not served) that s10.ApolloToggleImpl implements.
package r10;

public interface ToggleProvider {
    boolean allow(String key);

    <T> T getParams(String key, String name, T defaultValue);

    void addStateChangeListener(StateChangeListener listener);

    void removeStateChangeListener(StateChangeListener listener);

    interface StateChangeListener {
        void onStateChanged();
    }
}
