/*
 * Gives LifecycleModule empty bodies for onCreate, onProcessExit and onTerminate. A module can
 * extend it and override only the events it handles.
 */
package com.didi.sdk.business.api;

/**
 * A lifecycle module that does nothing; subclasses override the events they need.
 */
public abstract class AbstractApplicationLifecycleListener implements LifecycleModule {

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
