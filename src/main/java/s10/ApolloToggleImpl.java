/*
 * Answers ToggleProvider queries from Apollo toggles: allow reads a toggle's switch, getParams
 * reads a named parameter from the toggle's experiment, and state-change listeners are forwarded
 * through wrappers registered with Apollo.
 */
package s10;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.apollo.sdk.observer.OnToggleStateChangeListener;

import r10.ToggleProvider;

/**
 * Apollo 实验相关接口
 */
public class ApolloToggleImpl implements ToggleProvider {

    @Override
    public boolean allow(String key) {
        return Apollo.getToggle(key).allow();
    }

    @Override
    public <T> T getParams(String key, String name, T defaultValue) {
        IToggle iToggle = Apollo.getToggle(key);
        // A missing toggle or a missing experiment yields the caller's default instead of failing.
        if (iToggle == null) {
            return defaultValue;
        }

        IExperiment iExperiment = iToggle.getExperiment();
        if (iExperiment == null) {
            return defaultValue;
        }
        return iExperiment.getParam(name, defaultValue);
    }


    @Override
    public void addStateChangeListener(final StateChangeListener listener) {
        // Each call registers a separate wrapper around the given listener.
        Apollo.addToggleStateChangeListener(new OnToggleStateChangeListener() {
            @Override
            public void onStateChanged() {
                // A null listener is accepted at registration and simply ignored when a change
                // arrives.
                if (listener != null) {
                    listener.onStateChanged();
                }
            }
        });
    }

    @Override
    public void removeStateChangeListener(StateChangeListener listener) {

    }
}
