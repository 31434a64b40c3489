/*
 * Fans out each application lifecycle event: the registered lifecycle modules are looked up and
 * called first, then the listeners held by the lifecycle manager, all on the calling thread. An
 * exception from a module stops the rest of that event, including every listener.
 */
package com.peltelin.driver.app;

import com.didi.sdk.business.api.AppContext;
import com.didi.sdk.business.api.ApplicationLifecycleListener;
import com.didi.sdk.business.api.LifecycleCallbacks;
import com.didi.sdk.business.api.LifecycleManager;
import com.didi.sdk.business.api.LifecycleModule;

import serviceloader.ServiceLoader;

/**
 * The host listener that {@link appcore.LifecycleBridge} loads by name: passes each application
 * lifecycle event to the registered lifecycle modules, in the order they are listed, then to the
 * listeners added to {@link LifecycleManager}.
 */
public class DriverApplicationLifecycleListener implements ApplicationLifecycleListener {

    @Override
    public void onCreate(AppContext context) {
        // The modules are loaded again for each event rather than kept from onCreate.
        for (LifecycleModule module : ServiceLoader.load(LifecycleModule.class)) {
            module.onCreate(context);
        }
        for (LifecycleCallbacks.Listener listener : LifecycleManager.getInstance().getListeners()) {
            listener.onCreate(context);
        }
    }

    @Override
    public void onProcessExit(AppContext context) {
        for (LifecycleModule module : ServiceLoader.load(LifecycleModule.class)) {
            module.onProcessExit(context);
        }
        for (LifecycleCallbacks.Listener listener : LifecycleManager.getInstance().getListeners()) {
            listener.onProcessExit(context);
        }
    }

    @Override
    public void onTerminate(AppContext context) {
        for (LifecycleModule module : ServiceLoader.load(LifecycleModule.class)) {
            module.onTerminate(context);
        }
        for (LifecycleCallbacks.Listener listener : LifecycleManager.getInstance().getListeners()) {
            listener.onTerminate(context);
        }
    }
}
