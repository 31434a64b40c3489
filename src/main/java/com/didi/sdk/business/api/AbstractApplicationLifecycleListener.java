package com.didi.sdk.business.api;

/**
 * An application lifecycle listener that does nothing; subclasses override the events they need.
 */
public abstract class AbstractApplicationLifecycleListener implements ApplicationLifecycleListener {

    @Override
    public void onCreate(AppContext context) {
    }

    @Override
    public void onProcessExit(AppContext context) {
    }

    @Override
    public void onTerminate(AppContext context) {
    }
}
