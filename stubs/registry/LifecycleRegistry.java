// Stand-in for the module lifecycle SDK (not served): keeps the registered listeners (no module here sends them events) and installs the message config.
package registry;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.didi.sdk.business.core.msg.api.config.MsgConfig;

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

    public void setMsgConfig(MsgConfig config) {
        MsgConfig.setInstance(config);
    }
}
