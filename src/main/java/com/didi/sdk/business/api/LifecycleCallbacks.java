package com.didi.sdk.business.api;

/**
 * Listeners of the application lifecycle added at run time through {@link LifecycleManager}.
 */
public interface LifecycleCallbacks {

    /** Told each application lifecycle event after the registered modules. */
    interface Listener extends ApplicationLifecycleListener {
    }
}
